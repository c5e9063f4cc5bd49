/*
 * Handles a tap on a dialog button for five screens, chosen by kind. It leaves an assignment
 * screen, or opens a chosen sub-forum in a new forum list. It can also log out by blanking saved
 * credentials, clearing the session and returning to login. It can submit a typed task answer
 * through the task view model, or stop a test timer and submit the test. Every branch first
 * dismisses the dialog, then casts the stored activity to the type that its kind expects.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.assigment_execution.AssignmentExecutionActivity;
import com.selmetec.dls.features.learning_support.forum.ForumThemeListActivity;
import com.selmetec.dls.features.login.LoginActivity;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.features.tasks.TaskExecutionActivity;
import com.selmetec.dls.features.test.TestExecutionActivity;
import com.selmetec.iss.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import app.model2.Forum;
import app.model2.Task;
import app.statistics2.ViewEventRouter;
import app.task.TaskViewModel;
import app.calendar.ScreenObserver;
import app.preferences.PreferenceStore;
import ui.BaseActivity;

public final class MultiActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Any BaseActivity is accepted here, but each branch casts it to one specific subclass, so
     * kind must match the activity passed in or the tap fails with ClassCastException.
     */
    public MultiActionDialogListener(BaseActivity activity, int kind){
      this.kind = kind;
      this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      switch (kind) {
        case 0: {
          AssignmentExecutionActivity activity0 = (AssignmentExecutionActivity) target;
          Intrinsics.checkNotNullParameter(activity0, "this$0");
          Intrinsics.checkNotNullParameter(dialog, "dialog");
          dialog.dismiss();
          // Finishing after dismissal closes the assignment screen without saving anything.
          activity0.finish();
          break;
        }

        case 1:{
          ForumThemeListActivity activity1 = (ForumThemeListActivity) target;
          Objects.requireNonNull(activity1);
          dialog.dismiss();
          // which is the tapped position and indexes forums directly, so the dialog items must
          // follow the order of the forum's sub-forums.
          Forum forum = activity1.forum.subForums.get(which);
          // The new screen receives the chosen sub-forum as its "forum" extra and reads its own
          // sub-forums from it, so each tap descends one level.
          Intent intent = new Intent(activity1.getBaseContext(), ForumThemeListActivity.class);
          intent.putExtra("forum", forum);
          activity1.startActivity(intent);
          break;
        }

        case 2: {
          final MainActivity activity2 = (MainActivity) target;
          Objects.requireNonNull(activity2);
          dialog.dismiss();
          DlsApp applicationContext = (DlsApp) activity2.getApplicationContext();
          PreferenceStore preferenceUtil = applicationContext.preferences;
          // Writing empty strings, rather than removing the keys, blanks the saved username,
          // password and open id.
          preferenceUtil.putString("login.username", "");
          preferenceUtil.putString("login.password", "");
          preferenceUtil.putString("login.open_id", "");
          // The session is cleared before the login screen starts, so nothing from the previous
          // user carries over.
          applicationContext.getSession().clear2();
          // getToken completes asynchronously, so the ViewEventRouter success listener may run
          // after LoginActivity has started and this activity has finished.
          FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new ViewEventRouter(activity2));
          LoginActivity.start(activity2);
          activity2.finish();
          break;
        }

        case 3:{
          final TaskExecutionActivity activity3 = (TaskExecutionActivity) target;

          Objects.requireNonNull(activity3);
          dialog.dismiss();
          final EditText editTaskAnswerContent = activity3.findViewById(R.id.editTaskAnswerContent);
          // A missing answer field yields "", which takes the warning branch the same way an empty
          // field does.
          activity3.task.answer = editTaskAnswerContent != null ? editTaskAnswerContent.getText().toString() : "";

          if (activity3.task.answer.length() == 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity3);
            builder.setTitle(activity3.getString(R.string.app_name));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(activity3.getString(R.string.task_answer_must_enter));
            builder.setPositiveButton(activity3.getString(R.string.ok), null);
            builder.show();
          }
          else {
            activity3.progressBar.setVisibility(View.VISIBLE);
            TaskViewModel taskViewModel = activity3.taskViewModel;
            Objects.requireNonNull(taskViewModel);
            // A fresh MutableLiveData replaces the previous one before the save starts, so
            // observers from earlier taps stay attached to the old object.
            taskViewModel.saveResult = new androidx.lifecycle.MutableLiveData<>();
            taskViewModel.new SaveAnswerAsyncTask().execute(new Task[] { taskViewModel.task });
            // The observer is attached after execute, but LiveData hands a newly active observer
            // its latest value, so a result set before this line is still delivered.
            taskViewModel.saveResult.observe(activity3, new ScreenObserver(activity3, 9));
          }
          break;
        }

        default: {
          final TestExecutionActivity activity4 = (TestExecutionActivity) target;
          Intrinsics.checkNotNullParameter(activity4, "this$0");
          Intrinsics.checkNotNullParameter(dialog, "dialog");
          dialog.dismiss();
          // The timer handler must already exist; checkNotNull throws before any message is sent
          // if it is null.
          Handler vPluginResultHandler = activity4.getTimerHandler();
          Intrinsics.checkNotNull(vPluginResultHandler);
          // The handler is sent message 1005 before submitTest runs.
          vPluginResultHandler.sendEmptyMessage(1005);
          activity4.submitTest(true, false, false);
          break;
        }
      }

    }

}
