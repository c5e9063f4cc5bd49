/*
 * Fetches one page of data through the web API on whatever thread runs it, and posts the outcome
 * as a Result to a LiveData field of the view model passed as owner. The kind picks the branch.
 * Kind 0 loads archived live classes for a CourseDetailsViewModel and parses them from raw JSON.
 * Any other kind loads module descriptors for a CourseRepositoryViewModel from an already typed
 * body. Each branch that reaches its request posts exactly one Result, either Success or Error,
 * and then returns.
 */
package app.coursedetails;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.ApiResult;
import app.instrument.InstrumentManager;
import app.model2.ArchivedLiveClass;
import app.state.ApiError;
import app.state.Result;
import app.notes.NotesRepository;
import app.course.ui.CourseRepositoryViewModel;
import app.model.ModuleDescriptor;

import retrofit2.Response;

/**
 * Runs a paged request on a background thread and posts the result to the owner's live data.
 **/
public final class ArchiveFetchTask implements Runnable {
    /**
     * The owner must be of the view model type that the kind expects, or the cast in run() throws
     * ClassCastException.
     */
    public final Object owner; public final int kind; public final int page; public final int pageSize;

    /**
     * Arguments are stored out of position order: the second becomes the page, the third the page
     * size and the fourth the kind. For example (vm, 2, 20, 0) fetches page 2 with a page size of
     * 20 in the archived-class branch.
     */
    public ArchiveFetchTask(ViewModel primary, int secondary, int tertiary, int quaternary) { this.kind = quaternary; this.owner = primary; this.page = secondary; this.pageSize = tertiary; }

    @Override public void run() {
        try {
            switch(this.kind) {
                default: {
                    CourseRepositoryViewModel it = (CourseRepositoryViewModel) this.owner;
                    int page = this.page; int pageSize = this.pageSize;
                    NotesRepository repository = it.repository;
                    Objects.requireNonNull(repository);
                    Response<ApiResult<List<ModuleDescriptor>>> response;
                    Result result;
                    try {
                        // Any Throwable from building or executing the call, such as a network
                        // IOException, is posted as an Error instead of propagating.
                        response = repository.apiClient.getWebApi().repositories("JsonRepozitorijum.getRepo", "", repository.apiClient.getSavedKey(), 1, page, pageSize).execute();
                    } catch(Throwable e) {
                        result = new Result.Error(e);
                        it.coursesData.postValue(result);
                        return;
                    }
                    List<ModuleDescriptor> list = null;
                    ApiResult<List<ModuleDescriptor>> body = response.body();
                    if(body != null) { list = body.data; }

                    // A null body, which Retrofit returns for a non-2xx response, and a null data
                    // field both end as an Error wrapping an ApiError with no detail.
                    if(list == null) {
                        result = new Result.Error(new ApiError(null));
                    } else {
                        result = new Result.Success<>(list);
                    }
                    it.coursesData.postValue(result);
                    return;
                }
                case 0: {
                    CourseDetailsViewModel owner = (CourseDetailsViewModel) this.owner;
                    int page = this.page;
                    int pageSize = this.pageSize;
                    AttachmentParser parser = owner.courseDetailsRepository;
                    Objects.requireNonNull(parser);
                    Response<ResponseBody> responseCourseArchive;
                    Result result;
                    try {
                        responseCourseArchive = parser.api.getWebApi().getCourseArchiveClasses("LiveClassServis.getArchivedLiveClasses", "", parser.api.getSavedKey(), 1, page, pageSize).execute();
                    } catch(Throwable e) {
                        result = new Result.Error(e);
                        owner.mutableLessons.postValue(result);
                        return;
                    }

                    // A non-2xx status posts an Error without reading the body.
                    if(!responseCourseArchive.isSuccessful()) {
                        result = new Result.Error(new ApiError(null));
                        owner.mutableLessons.postValue(result);
                        return;
                    }

                    ArrayList<ArchivedLiveClass> list = new ArrayList<>();
                    try {
                        ResponseBody body = responseCourseArchive.body();
                        // IOException from reading the body is posted as an Error.
                        String wrapResponseBody = body != null ? body.string() : null;
                        if(wrapResponseBody != null) {
                            JSONObject responseCourseDetailsObject = new JSONObject(wrapResponseBody);
                            // isNull is true both for a missing key and for JSON null, so either
                            // case leaves the list empty and posts an empty Success.
                            if(!responseCourseDetailsObject.isNull("result")) {
                                JSONArray resultJsonArray = responseCourseDetailsObject.getJSONArray("result");

                                int courseArchivedClassesListCount = resultJsonArray.length();
                                // Each array element becomes one ArchivedLiveClass in array order,
                                // with its fields read by key through InstrumentManager's optInt
                                // and optString.
                                for(int l = 0; l < courseArchivedClassesListCount; l++) {
                                    JSONObject singleArchivedClassJson = resultJsonArray.getJSONObject(l);
                                    ArchivedLiveClass selectedArchiveCourse = new ArchivedLiveClass();
                                    selectedArchiveCourse.id = InstrumentManager.optInt(singleArchivedClassJson, "ID");
                                    selectedArchiveCourse.name = InstrumentManager.optString(singleArchivedClassJson, "Naziv");
                                    selectedArchiveCourse.courseName = InstrumentManager.optString(singleArchivedClassJson, "Naziv kursa");
                                    selectedArchiveCourse.description = InstrumentManager.optString(singleArchivedClassJson, "Opis");
                                    selectedArchiveCourse.streamName = InstrumentManager.optString(singleArchivedClassJson, "StreamName");
                                    selectedArchiveCourse.createdDate = InstrumentManager.optString(singleArchivedClassJson, "Datum kreiranja");
                                    list.add(selectedArchiveCourse);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException, for instance when "result" is not an array, is only
                        // logged, and the items parsed before it are still posted as Success.
                        Log.e("DlsGetArchivedLiveClass", "doInBackground: ", e);
                    } catch (IOException e) {
                        result = new Result.Error(e);
                        owner.mutableLessons.postValue(result);
                        return;
                    }
                    result = new Result.Success<>(list);
                    owner.mutableLessons.postValue(result);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any other Throwable leaves run() unchanged through sneakyThrow, for example the
            // ClassCastException from a wrong owner type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is while the compiler
        // sees no checked exception. The return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
