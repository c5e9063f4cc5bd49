/*
 * Observes LiveData for the unit screen and picks its behavior by the kind given at construction.
 * Kind 0 takes message data and opens a message composer addressed to the current unit's tutor.
 * Any other kind takes a loaded Unit, resets the progress bar and, when the content is non-empty,
 * refreshes navigation, module list and web view, and sets the countdown.
 */
package app.unitview;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.unitview.UnitViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.model2.Tutor;
import app.model2.Unit;

import app.remote.tasks.ForumApi;

public final class UnitViewCallback implements Observer {
    public final UnitViewActivity activity;
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Message data arrived: open the composer addressed to the tutor of the current unit
                UnitViewActivity unitViewActivity = this.activity;
                ForumApi.MessageData messageData = (ForumApi.MessageData) obj;
                unitViewActivity.loadingBar.setVisibility(View.GONE);
                // Stores the current unit on the activity before the null check, so it is updated
                // even when no composer opens.
                Unit currentUnitItem = unitViewActivity.currentUnitItem();
                unitViewActivity.currentUnit = currentUnitItem;
                // If either value is null, the only visible effect is the hidden loading bar.
                if (messageData != null && currentUnitItem != null) {
                    ArrayList arrayList = new ArrayList();
                    // Stops at the first tutor whose id and course both match, so the list holds
                    // zero or one tutor and is sent even when empty.
                    Iterator it = messageData.tutors.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Tutor tutor = (Tutor) it.next();
                        if (tutor.id == unitViewActivity.currentUnit.tutorId && tutor.courseId == unitViewActivity.course.id) {
                            arrayList.add(tutor);
                            break;
                        }
                    }
                    Intent intent = new Intent(unitViewActivity, MessageComposeActivity.class);
                    intent.putExtra("action", "compose");
                    intent.putExtra("teacher_list", arrayList);
                    intent.putExtra("course", unitViewActivity.course);
                    intent.putExtra("timer", true);
                    unitViewActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                // Unit loaded: reset the progress display and show its content
                UnitViewActivity unitViewActivity2 = this.activity;
                Unit unit = (Unit) obj;
                unitViewActivity2.progressBar.setProgress(0);
                unitViewActivity2.progressBar.setMax(100);
                unitViewActivity2.progressLayout.setVisibility(View.VISIBLE);
                // Hides the loading bar only on the first unit delivered, since the flag stays set
                // afterwards.
                if (!unitViewActivity2.suppressLoading) {
                    unitViewActivity2.loadingBar.setVisibility(View.GONE);
                    unitViewActivity2.suppressLoading = true;
                }
                String str;
                // Skips all setup when the activity is finishing or the unit has no content, which
                // leaves the progress layout shown but nothing loaded.
                if (!unitViewActivity2.isFinishing() && (str = unit.content) != null && str.length() > 0) {
                    unitViewActivity2.updateNavButtons();
                    unitViewActivity2.updateModuleList();
                    unitViewActivity2.setupWebView();
                    int i3 = unit.duration;
                    int i4 = unit.elapsed;
                    // Remaining time is duration minus elapsed, clamped at zero: duration 120 and
                    // elapsed 118 give 2, then 8 after the extension; elapsed past duration gives
                    // 0, then 6.
                    int i5 = i3 > i4 ? i3 - i4 : 0;
                    // Short remainders are extended by six seconds
                    if (i5 <= 5) {
                        i5 += 6;
                    }
                    unitViewActivity2.remainingSeconds = i5;
                    unitViewActivity2.resumed = true;
                    return;
                }
                return;
        }
    }

    /**
     * kind 0 selects the message-data branch; any other value selects the unit branch.
     */
    public UnitViewCallback(UnitViewActivity unitViewActivity, int i) {
        this.kind = i;
        this.activity = unitViewActivity;
    }
}
