package app.login2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import app.course.ui.RepositoryTask;
import app.courses2.DortaFenDialog;
import app.dortafen.model.DortaFenViewModel;
import app.model2.Lesson;

/**
 * One click handler shared by two dialogs. kind decides how target is cast, so kind 0 must come
 * with a SocialLoginDialog and any other kind with an DortaFenDialog, or onClick throws
 * ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener(DialogFragment fragment, int type) {
        this.kind = type;
        this.target = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 stores the picked account, any other kind confirms the course extension
        switch (kind) {
            case 0:
                SocialLoginDialog socialLoginDialog = (SocialLoginDialog) target;
                int i = SocialLoginDialog.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(socialLoginDialog, "this$0");
                socialLoginDialog.selectedIndex = which;
                break;
            default:
                DortaFenDialog dortaFenDialog = (DortaFenDialog) target;
                int i2 = DortaFenDialog.UNSET;
                Intrinsics.checkNotNullParameter(dortaFenDialog, "this$0");
                DortaFenViewModel dortaFenViewModel = dortaFenDialog.dortaFenViewModel;
                // With no view model the click ends in a thrown exception and nothing is queued.
                if (dortaFenViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dortaFenViewModel");
                    throw null;
                }
                Lesson lesson = dortaFenDialog.getCourse();
                Intrinsics.checkNotNull(lesson);
                int duration = lesson.duration;
                // The work runs on the view model's executor, so onClick returns before it
                // finishes.
                dortaFenViewModel.executor.execute(new RepositoryTask(dortaFenViewModel, duration, 2));
                break;
        }
    }
}
