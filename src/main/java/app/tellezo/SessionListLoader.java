/*
 * A Runnable that fetches one page of video sessions with a blocking call and publishes the
 * outcome into the view model's sessionsData with postValue. Because the call blocks, it runs on
 * the executor that SessionsViewModel.loadSessions queues it on, after Loading has been set. The
 * result is an error when the call throws, when the body or its data is missing, or when the
 * payload carries an error string. Otherwise it is a success holding the sessions converted to
 * VideoSession with formatted dates.
 */
package app.tellezo;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.archive.SessionItem;
import app.archive.SessionsPayload;
import app.archive.VideoSession;
import app.base.ApiResult;
import kotlin.collections.CollectionsKt;
import app.repository.StatisticsNewRepository;
import app.state.ApiError;
import app.state.Result;
import app.util2.DateFormatter;

public final class SessionListLoader implements Runnable {
    public final int page;
    public final String searchQuery;
    public final int size;
    public final SessionsViewModel viewModel;

    public SessionListLoader(SessionsViewModel viewModel, int page, int size, String searchQuery) {
        this.viewModel = viewModel;
        this.page = page;
        this.size = size;
        this.searchQuery = searchQuery;
    }

    @Override
    public final void run() {
        MutableLiveData<Result<List<VideoSession>>> sessionsData = viewModel.sessionsData;
        StatisticsNewRepository repository = viewModel.repository;
        Response<ApiResult<SessionsPayload>> response;
        Result result;
        // execute() blocks this thread. Any throwable, including I/O failures, becomes an Error
        // result and ends the run.
        try {
            response = repository.service.getWebApi()
                    .getArchiveVideoSessions("VideoArhivaServis.getPredavanjaZaPrikaz", "", repository.service.getSavedKey(), 1, page, size, searchQuery)
                    .execute();
        } catch (Throwable e) {
            result = new Result.Error(e);
            sessionsData.postValue(result);
            return;
        }
        ApiResult<SessionsPayload> body = response.body();
        SessionsPayload payload = body != null ? body.data : null;
        // A null body, as Retrofit returns for a non-2xx status, gives an ApiError that wraps
        // null.
        if (payload == null) {
            ApiResult<SessionsPayload> errorBody = response.body();
            ApiResult.ApiError error = errorBody != null ? errorBody.error : null;
            result = new Result.Error(new ApiError(error));
        } else if (payload.getError() != null) {
            ApiResult.ApiError error = new ApiResult.ApiError();
            error.message = payload.getError();
            result = new Result.Error(new ApiError(error));
        } else {
            Iterable<SessionItem> items = payload.getSessions();
            ArrayList<VideoSession> sessions;
            if (items != null) {
                // collectionSizeOrDefault gives the collection's size, or 10 for an Iterable that
                // is not a Collection, as the initial capacity.
                sessions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (SessionItem item : items) {
                    // parseInt throws NumberFormatException on a non-numeric id. This line is
                    // outside the try, so the exception leaves run() and nothing is posted.
                    int id = Integer.parseInt(item.getId());
                    String name = item.getName();
                    String watchDate;
                    // An empty watchDate is the marker SessionsAdapter uses to show the plain date
                    // without the watched icon.
                    if (item.getWatchDate() != null) {
                        watchDate = DateFormatter.formatDateAndTime(item.getWatchDate());
                    } else {
                        watchDate = "";
                    }
                    // Unlike watchDate, the session date is formatted without a null check.
                    String date = DateFormatter.formatDateAndTime(item.getDate());
                    String details = item.getDetails();
                    String classId = item.getClassId();
                    String courseName = item.getCourseName();
                    // A null course name is stored as "".
                    sessions.add(new VideoSession(id, name, watchDate, date, details, classId, courseName == null ? "" : courseName));
                }
            } else {
                // A null session list is a successful, empty page, not an error.
                sessions = new ArrayList<>();
            }
            result = new Result.Success<>(sessions);
        }
        sessionsData.postValue(result);
    }
}
