/*
 * Runs one of several deferred jobs chosen by kind on one stored target. Most kinds change view
 * visibility on an activity, either hiding an empty-list notice or showing a progress bar. Of the
 * rest, one runs a stored query and one fetches schedule statistics and posts a Result to
 * LiveData. The last reloads wall posts while blocking on a shared lock, and it posts UI updates
 * before and after the wait.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.f1_2;

import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostListActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumPostListActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.iss.R;

import java.util.Objects;

import retrofit2.Response;

import app.base.ApiResult;
import app.model2.Wall;
import schedule.ScheduleStatistic;
import schedule.ScheduleStatisticsViewModel;
import app.notes.CourseParser;
import app.state.ApiError;
import app.state.Result;
import app.ui.runnables.DispatchRunnable;

import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    /**
     * Cast to a different type in each case, so it must match the kind or run throws
     * ClassCastException.
     */
    public final Object target;

    public UiUpdateTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryTask queryTask = (QueryTask) this.target;
                // Uses all three fields of the QueryTask, so each must be set before this runs.
                queryTask.database.onQuery(queryTask.sql, queryTask.bindArgs);
                return;
            case 1:
                // Android allows view changes only on the UI thread, so this and the other
                // visibility kinds must be run there.
                ChatSessionsActivity.RefreshState refreshState = (ChatSessionsActivity.RefreshState) this.target;
                // This hides the empty-list notice.
                refreshState.getActivity().emptyNotice.setVisibility(View.GONE);
                return;
            case 2:
                EduWallPostListActivity.PostRefreshState postRefreshState = (EduWallPostListActivity.PostRefreshState) this.target;
                postRefreshState.activity.findViewById(R.id.txtEduWallPostEmptyNotice).setVisibility(View.GONE);
                return;
            case 3:
                EduWallThreadListActivity.ThreadRefreshState threadRefreshState = (EduWallThreadListActivity.ThreadRefreshState) this.target;
                // Loading is marked before the UI update is posted and the request is built.
                threadRefreshState.loading = true;
                threadRefreshState.activity.runOnUiThread(new TaskRunnable(threadRefreshState, 7));
                try {
                    // The lock is held from starting the load task until wait(), because Java
                    // requires owning the monitor to call wait, and wait releases it while
                    // blocked.
                    synchronized (threadRefreshState.activity.postsLock) {
                        try {
                            ForumApi.PostsRequest postsRequest = RpcTask2.getClient().new PostsRequest();
                            Wall wall = threadRefreshState.activity.wall;
                            postsRequest.courseId = wall.courseId;
                            // Asks for up to 80 posts for the wall's course and subgroup.
                            postsRequest.limit = 80;
                            postsRequest.groupWall = wall.subgroup;
                            threadRefreshState.activity.new PostAnswersLoadTask().execute(new ForumApi.PostsRequest[]{postsRequest});
                            // Blocks until the load task notifies the lock
                            threadRefreshState.activity.postsLock.wait();
                        } catch (InterruptedException ie) {
                            // An interrupt only prints the stack trace; the code then leaves the
                            // lock and posts the completion update as if the load had finished.
                            ie.printStackTrace();
                        }
                    }
                } catch (Throwable error) {
                    // Any other failure posts an update to the UI thread and then rethrows, so the
                    // completion update below is skipped.
                    threadRefreshState.activity.runOnUiThread(new f1_2(threadRefreshState, 3));
                    throw error;
                }
                // Reached after either a normal wake-up or an interrupt.
                threadRefreshState.activity.runOnUiThread(new DispatchRunnable(threadRefreshState, 5));
                return;
            case 4:
                ForumListActivity.ForumListState forumListState = (ForumListActivity.ForumListState) this.target;
                forumListState.activity.findViewById(R.id.txtForumEmptyNotice).setVisibility(View.GONE);
                return;
            case 5:
                ((ForumPostListActivity.ForumPostLoadTask) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 6:
                ScheduleStatisticsViewModel viewModel = (ScheduleStatisticsViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Result result;
                CourseParser repository = viewModel.repository;
                Objects.requireNonNull(repository);
                Response<ApiResult<ScheduleStatistic>> scheduleStatisticResponse;
                try {
                    // execute() blocks this thread; any failure is caught as Throwable and posted
                    // as Result.Error.
                    scheduleStatisticResponse = repository.apiClient.getWebApi().scheduleStatistic("RasporedDodeleServis.getStats", "", repository.apiClient.getSavedKey(), 1).execute();
                } catch (Throwable error) {
                    result = new Result.Error(error);
                    viewModel.scheduleStatisticData.postValue(result);
                    return;
                }
                ScheduleStatistic data;
                ApiResult<ScheduleStatistic> body = scheduleStatisticResponse.body();
                if (body != null) {
                    data = body.data;
                } else {
                    data = null;
                }
                // A missing body and a body without data both end here; the ApiError gets the
                // body's error field, or null when there is no body.
                if (data == null) {
                    body = scheduleStatisticResponse.body();
                    result = new Result.Error(new ApiError(body != null ? body.error : null));
                } else {
                    result = new Result.Success(data);
                }
                viewModel.scheduleStatisticData.postValue(result);
                return;
            default:
                ((TextView) ((LiveClassSessionsActivity.SessionRefresher) this.target).activity.findViewById(R.id.txtLiveClassSessionsEmptyNotice)).setVisibility(View.GONE);
                return;
        }
    }
}
