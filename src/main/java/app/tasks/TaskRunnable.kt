/*
 * Runs one of many small jobs, chosen by the integer passed in with the caller object. run()
 * switches on numberOfCallerRunnable, casts caller to the type that number expects, and then does
 * one of several things: resets tracking flags, logs a query, fetches data and posts it to a view
 * model, refreshes a screen, or releases player and surface resources. The caller and the number
 * must match, because a caller of another type fails its cast with ClassCastException. The network
 * branches block on execute() and report their outcome only through postValue.
 */
package app.tasks

import android.util.Log
import android.view.View
import app.attendance3.AttendanceViewModel
import app.diary.LearningDiary
import app.diary.DiaryTaskComparator
import app.diary.DiaryTaskFilter
import app.diary.LearningDiaryViewModel
import app.remote.tasks.RpcTask2
import app.playback.PlaybackController
import app.session.PlayerSession
import app.state.ApiError
import app.state.Result
import app.repository.StatisticsNewViewModel
import app.ui.runnables.DispatchRunnable
import app.video.SphericalSurfaceView
import com.selmetec.dls.features.chat.ChatSessionsActivity
import com.selmetec.dls.features.chat.LiveChatActivity
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostListActivity
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity
import com.selmetec.dls.features.learning_support.forum.ForumListActivity
import com.selmetec.dls.features.learning_support.forum.ForumPostListActivity
import com.selmetec.dls.features.learning_support.forum.ForumThemeListActivity
import com.selmetec.dls.ui.LiveClassSessionsActivity
import com.selmetec.iss.R
import com.google.android.exoplayer2.ui.PlayerControlView
import faq.FaqCoursesViewModel
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the object to act on and the job number; both are fixed at construction, so each instance
 * always runs the same branch.
 */
class TaskRunnable(val caller: Any?, val numberOfCallerRunnable: Int): Runnable {


    override fun run() {
        // Each number maps to one constant in the companion, and any number with no constant falls
        // through to the surface-release branch.
        when (numberOfCallerRunnable) {
            Caller_TableInvalidationTracker -> {
                val tracker = caller as TableInvalidationTracker
                // The tracker's monitor is taken before the trigger tracker's, so code that locks
                // both must use the same order to avoid deadlock.
                synchronized(tracker) {
                    tracker.initialized = false
                    val triggerTracker = tracker.triggerTracker
                    synchronized(triggerTracker) {
                        // Clearing every trigger flag and setting needsSync marks all triggers as
                        // stale, and initialized is cleared with them, so the next sync starts
                        // over.
                        Arrays.fill(triggerTracker.triggerStates, false)
                        triggerTracker.needsSync = true
                    }
                }
            }
            // Reports a deferred BEGIN with an empty argument list to the database's query
            // callback; it logs the statement rather than running it.
            Caller_QueryLoggingDatabase_beginTransaction -> {
                (caller as LocalDao).database
                    .onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList())
            }
            // Passes the statement's own SQL and bound arguments to the same query callback.
            Caller_QueryLoggingStatement -> {
                val statement = caller as QueryTask
                statement.database.onQuery(statement.sql, statement.bindArgs)
            }
            // This branch and the FAQ and statistics branches share one pattern: a synchronous
            // call, then a Result posted to the view model.
            Caller_AttendanceViewModel -> {
                val viewModel = caller as AttendanceViewModel
                val repository = viewModel.repository
                // Any Throwable from building or running the call, including network failures,
                // becomes Result.Error, and the early return skips the body handling.
                val response = try {
                    repository.apiClient.getWebApi()
                        .attendance("PrisustvoServis.getPrisustvoKursevima", "", repository.apiClient.getSavedKey(), 1)
                        .execute()
                } catch (e: Throwable) {
                    viewModel.mutableResults.postValue(Result.Error(e))
                    return
                }
                // A missing body and a body without data both give Result.Error; the error wraps
                // the body's error field, which is null when there is no body.
                val data = response.body()?.data
                val result = if (data == null) {
                    Result.Error(ApiError(response.body()?.error))
                } else {
                    Result.Success(data)
                }
                viewModel.mutableResults.postValue(result)
            }
            // The refresh work lives in the state class's own static refresh; this branch only
            // routes the call to it.
            Caller_ChatSessionsActivity_RefreshTask -> {
                ChatSessionsActivity.RefreshState.refresh(caller as ChatSessionsActivity.RefreshState)
            }
            Caller_LiveChatActivity_RefreshTask -> {
                val activity = (caller as LiveChatActivity.RefreshTask).activity
                // A load starts only while the screen runs, a chat user exists and no load is
                // running, so repeated ticks do not start overlapping loads.
                if (activity.refreshTimer != null && activity.refreshTimer.running && activity.chatUser != null && !activity.loadingMessages) {
                    activity.refreshMessages()
                }
            }
            // Hands the post-list refresh to the state class.
            Caller_EduWallPostListActivity_PostRefreshState -> {
                EduWallPostListActivity.PostRefreshState.refresh(caller as EduWallPostListActivity.PostRefreshState)
            }
            // Only hides the empty-list notice; it touches a view, so this runnable has to run on
            // the UI thread.
            Caller_EduWallThreadListActivity_ThreadRefreshState -> {
                (caller as EduWallThreadListActivity.ThreadRefreshState).activity
                    .findViewById<View>(R.id.txtEduWallThreadEmptyNotice).visibility = View.GONE
            }
            // Same flow as the attendance branch, posting to mutableFaqCourses instead.
            Caller_FaqCoursesViewModel -> {
                val viewModel = caller as FaqCoursesViewModel
                val repository = viewModel.repository
                val response = try {
                    repository.service.getWebApi()
                        .faqCourses("FAQ.showCourses", "", repository.service.getSavedKey(), 1)
                        .execute()
                } catch (e: Throwable) {
                    viewModel.mutableFaqCourses.postValue(Result.Error(e))
                    return
                }
                val data = response.body()?.data
                val result = if (data == null) {
                    Result.Error(ApiError(response.body()?.error))
                } else {
                    Result.Success(data)
                }
                viewModel.mutableFaqCourses.postValue(result)
            }
            // Hands the forum list refresh to the state class.
            Caller_ForumListActivity_ForumListState -> {
                ForumListActivity.ForumListState.refresh(caller as ForumListActivity.ForumListState)
            }
            Caller_ForumPostListActivity_ForumPostListState -> {
                val state = caller as ForumPostListActivity.ForumPostListState
                // The flag is set before anything is posted, so the state already reads as loading
                // when the UI-thread runnable runs.
                state.loading = true
                state.activity.runOnUiThread(DispatchRunnable(state, 7))
                try {
                    // The load task is started while holding the lock, and wait() releases it, so
                    // a notify sent by the task once it finishes cannot be missed before the wait
                    // begins.
                    synchronized(state.activity.lock) {
                        try {
                            val query = RpcTask2.getClient().ForumPostsRequest()
                            query.topicId = state.activity.theme.id
                            // Asks for at most 100 posts for the current theme in one request.
                            query.limit = 100
                            state.activity.ForumPostLoadTask().execute(*arrayOf(query))
                            // Blocks until the load task notifies the lock
                            (state.activity.lock as java.lang.Object).wait()
                        } catch (e: InterruptedException) {
                            // An interrupt only prints its stack trace, and the code then goes on
                            // to the final refreshState just as if the load had finished.
                            e.printStackTrace()
                        }
                    }
                } catch (e: Throwable) {
                    // Any other failure still refreshes the state on the UI thread before it is
                    // rethrown, so the screen does not keep showing a load that stopped.
                    state.activity.runOnUiThread { ForumPostListActivity.ForumPostListState.refreshState(state) }
                    throw e
                }
                // This is the normal path: the state is refreshed on the UI thread once the wait
                // returns.
                state.activity.runOnUiThread { ForumPostListActivity.ForumPostListState.refreshState(state) }
            }
            // Only shows the loading view; it touches a view, so it must run on the UI thread.
            Caller_ForumThemeListActivity_ThemeLoadTask -> {
                (caller as ForumThemeListActivity.ThemeLoadTask).loadingView.visibility = View.VISIBLE
            }
            // Unlike the other fetch branches, this one reads the raw body as a string and parses
            // the JSON by hand, posting Error, Empty or Success.
            Caller_LearningDiaryViewModel -> {
                val viewModel = caller as LearningDiaryViewModel
                val repository = viewModel.repository
                val response = try {
                    repository.client.getWebApi()
                        .learningPosDiary("DnevnikUcenjaServis.getDataForStudents", "", repository.client.getSavedKey(), 1)
                        .execute()
                } catch (e: Throwable) {
                    viewModel.result.postValue(Result.Error(e))
                    return
                }
                // A null body leads to the catch blocks below, so it ends as Result.Empty rather
                // than Error.
                val json = response.body()?.string()
                val courses: List<LearningDiary> = try {
                    val parsedCourses = ArrayList<LearningDiary>()
                    // "result" is either an array or an object keyed by id
                    val jsonResult = JSONObject(json ?: "").get("result")
                    val count: Int
                    val isObject: Boolean
                    if (jsonResult is JSONArray) {
                        count = jsonResult.length()
                        isObject = false
                    } else {
                        // For an object, count is its number of keys. Any other value, and an
                        // object with no keys, gives 0, so the loop is skipped and the result is
                        // Empty.
                        count = if (jsonResult is JSONObject) jsonResult.names()?.length() ?: 0 else 0
                        isObject = true
                    }
                    for (i in 0 until count) {
                        val jsonEntry = if (isObject) {
                            val jsonObject = jsonResult as JSONObject
                            // Object entries are found by key name at position i, not by index.
                            jsonObject.getJSONObject(jsonObject.names().getString(i))
                        } else {
                            (jsonResult as JSONArray).getJSONObject(i)
                        }
                        // Each entry must hold a "kursevi" object; if it is missing, getJSONObject
                        // throws, and the whole result becomes an empty list.
                        val jsonCourses: JSONObject = jsonEntry.getJSONObject("kursevi")
                        val jsonCoursesNames: JSONArray = jsonCourses.names() ?: JSONArray()
                        for (j in 0 until jsonCoursesNames.length()) {
                            val jsonCourse: JSONObject = jsonCourses.getJSONObject(jsonCoursesNames.getString(j))
                            var found = false
                            // This is a linear search by id, so a course that appears under
                            // several entries is merged into one LearningDiary instead of being
                            // added twice.
                            for (course in parsedCourses) {
                                if (course.id != jsonCoursesNames.getString(j).toInt()) {
                                    continue
                                }
                                if (jsonCourse.has("task")) {
                                    // On a merge, only the task, assignment and test lists are
                                    // appended; the name, rate and dates stay those of the first
                                    // occurrence.
                                    course.duties.addAll(repository.parseTasks(jsonCourse.getJSONArray("task"), "Task"))
                                }
                                if (jsonCourse.has("assignment")) {
                                    course.duties.addAll(repository.parseTasks(jsonCourse.getJSONArray("assignment"), "Assignment"))
                                }
                                if (jsonCourse.has("test")) {
                                    course.duties.addAll(repository.parseTasks(jsonCourse.getJSONArray("test"), "Test"))
                                }
                                found = true
                                break
                            }
                            // A course seen for the first time is kept only if datumPocetka is
                            // present and positive. For example, datumPocetka 0 or a missing key
                            // (default -1) drops the course, along with its duties.
                            if (!found && jsonCourse.optLong("datumPocetka", -1L) > 0L) {
                                // Built from the key parsed as an int, so a non-numeric key throws
                                // NumberFormatException, which neither catch below handles.
                                val course = LearningDiary(jsonCoursesNames.getString(j).toInt(), null, 0.0, 0L, 0L, null, 62)
                                course.name = jsonCourse.getString("NazivKursa")
                                course.rate = jsonCourse.getDouble("OsvojenoKreditaZaKurs")
                                course.startDate = jsonCourse.getLong("datumPocetka")
                                course.endDate = jsonCourse.getLong("datumZavrsetka")
                                if (jsonCourse.has("task")) {
                                    course.duties.addAll(repository.parseTasks(jsonCourse.getJSONArray("task"), "Task"))
                                }
                                if (jsonCourse.has("assignment")) {
                                    course.duties.addAll(repository.parseTasks(jsonCourse.getJSONArray("assignment"), "Assignment"))
                                }
                                if (jsonCourse.has("test")) {
                                    course.duties.addAll(repository.parseTasks(jsonCourse.getJSONArray("test"), "Test"))
                                }
                                // If a later entry has the same key, it matches this course in the
                                // search above and adds its duties to it.
                                parsedCourses.add(course)
                            }
                        }
                    }
                    for (course in parsedCourses) {
                        // Filtering runs after merging, so duties from every entry go through the
                        // same filter before they are sorted.
                        course.duties.removeAll(DiaryTaskFilter.INSTANCE)
                        val tasks = course.duties
                        // A list with zero or one duty is already ordered, so the comparator is
                        // skipped.
                        if (tasks.size > 1) {
                            tasks.sortWith(DiaryTaskComparator())
                        }
                    }
                    parsedCourses
                } catch (e: JSONException) {
                    // A JSON error anywhere throws away every course parsed so far; the branch
                    // posts Empty, not Error.
                    Log.e("LearningDiaryPosLoader", "Error parsing json", e)
                    emptyList()
                } catch (e: IOException) {
                    emptyList()
                }
                // An empty list, whether from no courses or from a parse failure, is posted as
                // Result.Empty.INSTANCE.
                viewModel.result.postValue(if (courses.isEmpty()) Result.Empty.INSTANCE else Result.Success(courses))
            }
            // Same flow as the attendance branch, posting to mutableResult.
            Caller_StatisticsNewViewModel -> {
                val viewModel = caller as StatisticsNewViewModel
                val repository = viewModel.repository
                val response = try {
                    repository.service.getWebApi()
                        .statisticsNew("StatistikaNoviServis.getStatistikaObjedinjeno", "", repository.service.getSavedKey(), 1)
                        .execute()
                } catch (e: Throwable) {
                    viewModel.mutableResult.postValue(Result.Error(e))
                    return
                }
                val data = response.body()?.data
                val result = if (data == null) {
                    Result.Error(ApiError(response.body()?.error))
                } else {
                    Result.Success(data)
                }
                viewModel.mutableResult.postValue(result)
            }
            // Hands the session refresh to the refresher class.
            Caller_LiveClassSessionsActivity_SessionRefresher -> {
                LiveClassSessionsActivity.SessionRefresher.refresh(caller as LiveClassSessionsActivity.SessionRefresher)
            }
            // Calls the controller's own refresh; any rescheduling is up to that method.
            Caller_PlaybackController -> {
                (caller as PlaybackController).refresh()
            }
            // Calls the releaser's own release method.
            Caller_PlayerSession_SessionReleaser -> {
                (caller as PlayerSession.SessionReleaser).release()
            }
            // Hides the player controls; this touches a view, so it should run on the UI thread.
            Caller_PlayerUi -> {
                (caller as PlayerControlView).hide()
            }
            else -> {
                // Reached for every number that has no constant, so any such caller must be a
                // SphericalSurfaceView.
                val view = caller as SphericalSurfaceView
                val surface = view.surface
                // Listeners hear about the destroyed surface before it is released, so they can
                // stop using it first. With no surface, they are not called.
                if (surface != null) {
                    for (listener in view.listeners) {
                        listener.onSurfaceDestroyed(surface)
                    }
                }
                // The texture is released before the surface built on it, and both fields are then
                // cleared so later code sees no surface.
                view.surfaceTexture?.release()
                surface?.release()
                view.surfaceTexture = null
                view.surface = null
            }
        }
    }

    /**
     * Job numbers used by run(). Each caller type has its own number, and the numbers are unique
     * and run from 0 to 17.
     */
    private companion object {

        const val Caller_StatisticsNewViewModel: Int = 13
        const val Caller_FaqCoursesViewModel: Int = 8
        const val Caller_AttendanceViewModel: Int = 3
        const val Caller_ChatSessionsActivity_RefreshTask: Int = 4
        const val Caller_LiveClassSessionsActivity_SessionRefresher: Int = 14
        const val Caller_LiveChatActivity_RefreshTask: Int = 5
        const val Caller_EduWallThreadListActivity_ThreadRefreshState: Int = 7
        const val Caller_EduWallPostListActivity_PostRefreshState: Int = 6
        const val Caller_ForumListActivity_ForumListState: Int = 9
        const val Caller_ForumThemeListActivity_ThemeLoadTask: Int = 11
        const val Caller_ForumPostListActivity_ForumPostListState: Int = 10
        const val Caller_PlaybackController: Int = 15
        const val Caller_PlayerSession_SessionReleaser: Int = 16
        const val Caller_TableInvalidationTracker: Int = 0
        const val Caller_PlayerUi: Int = 17
        const val Caller_QueryLoggingStatement: Int = 2
        const val Caller_QueryLoggingDatabase_beginTransaction: Int = 1
        const val Caller_LearningDiaryViewModel: Int = 12
    }


}
