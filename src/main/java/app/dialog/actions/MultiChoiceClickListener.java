/*
 * Serves three different dialogs through one click handler, with kind deciding how the untyped
 * target and payload are cast. Kind 0 handles the post-compose attachment menu, kind 1 a video
 * picker in a unit view, and any other value a cloze choice list. A target or payload of the wrong
 * type for its kind throws ClassCastException on the first tap. In each branch, which is the
 * tapped row's position; it indexes into the payload or, for the cloze case, into the item's
 * options.
 */
package app.dialog.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.course2.ClozeEntryListener;
import app.html.ClozeItemView;
import app.model2.CourseElement;

import com.selmetec.dls.features.learning_support.eduwall.EduWallPostComposeActivity;
import com.selmetec.dls.features.unitview.UnitViewActivity;
import com.selmetec.dls.ui.FileBrowserActivity;
import com.selmetec.iss.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MultiChoiceClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiChoiceClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                EduWallPostComposeActivity activity = (EduWallPostComposeActivity) target;
                // payload maps each row position to a string resource id, so the dialog's rows
                // must be listed in the same order as this array.
                int[] options = (int[]) payload;
                int attachmentTaskId = EduWallPostComposeActivity.NOT_SET;

                dialog.dismiss();
                if (options[which] == R.string.eduwall_post_compose_remove_attachment) {
                    TextView attachmentName = activity.findViewById(R.id.txtEduWallAttachmentFileSelectBtn);
                    // Removing clears both the shown file name and the stored attachmentPath.
                    attachmentName.setText("");
                    activity.attachmentPath = null;
                } else if (options[which] == R.string.eduwall_post_compose_select_attachment) {                    // Open picker activity
                    Intent fileBrowserIntent = new Intent(activity.getBaseContext(), FileBrowserActivity.class);
                    // The chosen file comes back through the activity's onActivityResult under
                    // request code 1; any other resource id only dismisses the dialog.
                    activity.startActivityForResult(fileBrowserIntent, 1);
                }
                return;
            }
            case 1: {
                UnitViewActivity activity = (UnitViewActivity) target;
                List<CourseElement> items = (List<CourseElement>) payload;
                boolean returningFromExternal = UnitViewActivity.returningFromExternal;

                dialog.dismiss();
                activity.openVideo(items.get(which));
                return;
            }
            default: {
                ClozeItemView activity = (ClozeItemView) target;
                ClozeItemView.ChoiceSpan kind = (ClozeItemView.ChoiceSpan) payload;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(kind, "this$1");

                // The chosen option text replaces the characters from spanStart up to spanEnd:
                // with spanStart 4, spanEnd 7 and option "cat", those three characters become
                // "cat". The builder is then set again as SPANNABLE so the view shows the change.
                // This branch never dismisses the dialog.
                activity.getSpannableStringBuilder().replace(
                        kind.spanStart,
                        kind.spanEnd,
                        kind.item.getOptionDisplayText(which)
                );
                activity.setText(activity.getSpannableStringBuilder(), TextView.BufferType.SPANNABLE);

                ClozeItemView.ClozeListener listener = activity.getListener();
                if (listener != null) {
                    // Reports the pair (answer slot, chosen index). With no listener set, the
                    // choice only changes the text. Any listener that is not a ClozeEntryListener
                    // throws ClassCastException here.
                    int answerIndex = kind.answerIndex;
                    ((ClozeEntryListener) listener).setEntry(answerIndex, which);
                }

                return;
            }
        }
    }
}
