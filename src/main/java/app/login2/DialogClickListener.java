package app.login2;

import android.content.DialogInterface;

import androidx.fragment.app.l_2;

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

    public DialogClickListener(l_2 fragment, int type) {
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
                y.d_2.j(socialLoginDialog, "this$0");
                socialLoginDialog.selectedIndex = which;
                break;
            default:
                DortaFenDialog dortaFenDialog = (DortaFenDialog) target;
                int i2 = DortaFenDialog.UNSET;
                y.d_2.j(dortaFenDialog, "this$0");
                DortaFenViewModel dortaFenViewModel = dortaFenDialog.viewModel;
                // With no view model the click ends in a thrown exception and nothing is queued.
                if (dortaFenViewModel == null) {
                    y.d_2.q("dortaFenViewModel");
                    throw null;
                }
                Lesson lesson = dortaFenDialog.course;
                y.d_2.h(lesson);
                int duration = lesson.duration;
                // The work runs on the view model's executor, so onClick returns before it
                // finishes.
                dortaFenViewModel.executor.execute(new RepositoryTask(dortaFenViewModel, duration, 2));
                break;
        }
    }
}
