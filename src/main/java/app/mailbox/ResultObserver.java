/*
 * Reacts to Result updates for two screens, picked by type. Type 0 updates MailboxActivity's
 * message list from a Success. Any other value handles the outcome of pausing one course in
 * ActiveCoursesFragment. owner is the screen and argument is the DlsApp or the Lesson; both must
 * match the type or the casts throw. Results other than Success change nothing, except that the
 * course branch still hides the progress bar.
 */
package app.mailbox;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.courses2.ActiveCoursesFragment;
import app.dortafen.model.PauseCourseEvent;
import app.model2.Lesson;
import app.state.Result;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.mailbox.MailboxActivity;
import com.selmetec.iss.R;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class ResultObserver implements Observer {
    public final int type;
    public final Object owner;
    public final Object argument;

    public ResultObserver(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        // The empty-state text shows only for an empty list.
        int i2 = View.GONE;
        switch (i) {
            case 0:
                MailboxActivity activity = (MailboxActivity) this.owner;
                DlsApp app2 = (DlsApp) this.argument;
                Result result = (Result) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(app2, "$app");
                if (result instanceof Result.Success) {
                    TextView textView = activity.emptyTextView;
                    if (textView != null) {
                        // For example, an empty list makes the text VISIBLE, and a list of three
                        // mails leaves it GONE.
                        if (((List) ((Result.Success) result).data).isEmpty()) {
                            i2 = View.VISIBLE;
                        }
                        textView.setVisibility(i2);
                        // Clearing before addAll replaces the items instead of appending, so
                        // repeated updates do not duplicate mails.
                        app2.getSession().progress.items.clear();
                        app2.getSession().progress.items.addAll((Collection) ((Result.Success) result).data);
                        ArrayAdapter mailboxAdapter = activity.getMailboxAdapter();
                        if (mailboxAdapter != null) {
                            mailboxAdapter.notifyDataSetChanged();
                        } else {
                            // Reached when the adapter was never set. Like the emptyTextView
                            // check, it throws instead of skipping the update.
                            Intrinsics.throwUninitializedPropertyAccessException("mailboxAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyTextView");
                        throw null;
                    }
                }
                return;
            default:
                ActiveCoursesFragment fragment = (ActiveCoursesFragment) this.owner;
                Lesson course = (Lesson) this.argument;
                Result it = (Result) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(course, "$course");
                ProgressBar progressBar = fragment.progressBar;
                Intrinsics.checkNotNull(progressBar);
                // The progress bar is hidden for every result, including errors, before the
                // Success check.
                progressBar.setVisibility(View.GONE);
                if (it instanceof Result.Success) {
                    String message = fragment.getString(R.string.course_pause_success);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.course_pause_success)");
                    List<Lesson> list = fragment.courses;
                    Intrinsics.checkNotNull(list);
                    // indexOf compares with equals. A course no longer in the list, for example
                    // one removed by an earlier update, skips the removal, the event and the
                    // toast.
                    int indexOf = list.indexOf(course);
                    if (indexOf != -1) {
                        List<Lesson> courses = fragment.courses;
                        Intrinsics.checkNotNull(courses);
                        courses.remove(indexOf);
                        RecyclerView.Adapter adapter = fragment.adapter;
                        Intrinsics.checkNotNull(adapter);
                        // The index is taken before remove, so the adapter is told about the row
                        // that was actually dropped.
                        adapter.notifyItemRemoved(indexOf);
                        // finished is reset before the PauseCourseEvent is posted, so subscribers
                        // receive the course already updated.
                        course.finished = false;
                        EventBus.getDefault().post(new PauseCourseEvent(course));
                        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                return;
        }
    }
}
