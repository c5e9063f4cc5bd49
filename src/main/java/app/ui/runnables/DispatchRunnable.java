/*
 * Wraps a target object and an integer kind in a Runnable, so one class can carry many short
 * callbacks for executors, handlers or UI-thread posts. The constructor stores both values, and
 * run switches on kind and casts target to the type that branch expects. The pair must therefore
 * match, or run fails with a ClassCastException. Most branches make a single call into a screen,
 * database, upload or media object, while the forum theme branch starts a load and then blocks on
 * a lock until it is released.
 */
package app.ui.runnables;

import android.view.View;
import android.widget.TextView;


import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostListActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumPostListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumThemeListActivity;
import com.selmetec.dls.features.test.TestExecutionActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.iss.R;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import media.MediaControls;
import app.tasks.LocalDao;
import storage.StorageTask;
import upload.UploadJob;

/**
 * Runs one of several small actions on a target object, chosen by kind.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Picks the branch in run: values 0 to 12 each have their own case, and any other value falls to
   * the player-controls hide.
   */
  public final int kind;
  public final Object target;

  /**
   * Arguments come target first, then kind, the reverse of the field order.
   */
  public DispatchRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((PlaybackTracker.PlaybackState) target).currentIndex = -1;
        return;
      case 1:
        ((LocalDao) target).database.onQuery("TRANSACTION SUCCESSFUL", Collections.<Object>emptyList());
        return;
      case 2:
        ChatSessionsActivity.RefreshState.updateUi((ChatSessionsActivity.RefreshState) target);
        return;
      case 3:
        EduWallPostListActivity.PostRefreshState.finishRefresh((EduWallPostListActivity.PostRefreshState) target);
        return;
      case 4:
        ((EduWallThreadListActivity.PostModifiableCheckTask) target).getActivity().progressBar.setVisibility(View.VISIBLE);
        return;
      case 5:
        EduWallThreadListActivity.ThreadRefreshState.finishRefresh((EduWallThreadListActivity.ThreadRefreshState) target);
        return;
      case 6:
        ForumListActivity.ForumListState.refreshState((ForumListActivity.ForumListState) target);
        return;
      case 7:
        ((ForumPostListActivity.ForumPostListState) target).activity.findViewById(R.id.txtForumPostEmptyNotice).setVisibility(View.GONE);
        return;
      case 8:
        final ForumThemeListActivity.ThemeListState state = (ForumThemeListActivity.ThemeListState)target;
        // Marks the state as loading before the load starts; the empty notice is hidden through
        // runOnUiThread because the rest of this branch blocks its own thread.
        state.loading = true;
        state.activity.runOnUiThread(() -> state.activity.findViewById(R.id.txtForumThemeEmptyNotice).setVisibility(View.GONE));
        try {
          synchronized (state.activity.lock) {
            try {
              state.activity.new ThemeLoadTask().execute(state.activity.forum.id);
              // wait releases the lock and blocks this thread until another thread notifies it, so
              // running this branch on the UI thread would freeze it; an interrupt is only
              // printed, and the refresh is still finished below.
              state.activity.lock.wait();
            } catch (final InterruptedException ex) {
              ex.printStackTrace();
            }
          }
        } catch (final Throwable ex) {
          // Finishing the refresh on this failure path as well as the normal path ends the refresh
          // even when the load throws; the error is then rethrown.
          state.activity.runOnUiThread(() -> ForumThemeListActivity.ThemeListState.finishRefresh(state));
          throw ex;
        }
        state.activity.runOnUiThread(() -> ForumThemeListActivity.ThemeListState.finishRefresh(state));
        return;
      case 9:
        final TestExecutionActivity.TestTimerHandler handler = (TestExecutionActivity.TestTimerHandler)target;
        int counter = TestExecutionActivity.TestTimerHandler.INITIAL_STATE;
        // Splits attempts into two zero-padded parts, so 125 becomes "02:05".
        final String format = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{handler.getTest().attempts / 60, handler.getTest().attempts % 60}, 2));
        // After submission the timer text is left as it was.
        if (!handler.getTest().submitted) {
          final TestExecutionActivity.Companion companion = TestExecutionActivity.Companion;
          final TextView view = TestExecutionActivity.timerView;
          view.setText(format);
          // At 60 or below, for example "01:00", the timer switches to a yellow background with
          // black text.
          if (handler.getTest().attempts <= 60) {
            final TextView view2 = TestExecutionActivity.timerView;
            view2.setBackgroundColor(ContextCompat.getColor(handler.getApp(), R.color.breaking_yellow));
            final TextView view3 = TestExecutionActivity.timerView;
            view3.setTextColor(ContextCompat.getColor(handler.getApp(), R.color.total_black));
          }
        }
        return;
      case 10:
        ((LiveClassSessionsActivity.SessionRefresher) target).updateView();
        return;
      case 11:
        ((UploadJob) target).executor.execute(new StorageTask(target, 3));
        return;
      case 12:
        MediaControls controller = (MediaControls) target;
        // Passes the controller itself to its listener, which receives the changed object
        // directly.
        controller.listener.onChanged(controller);
        return;
      default:
        ((com.google.android.exoplayer2.ui.PlayerControlView) target).hide();
        return;
    }
  }
}
