/*
 * Runs one blocking request for an archived live class, parses the JSON reply into an
 * ArchivedClassInfo, and posts the outcome to the view model's mutableArchivedClass. The
 * constructor only captures the view model, archive id and stream name. run() reads the
 * repository's web API and saved key from the view model, so the repository must be set before the
 * loader runs. Failures while sending the request or reading the body become Result.Error. Any
 * reply that gets past that point becomes Result.Success, even one that cannot be parsed.
 */
package app.coursedetails;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.instrument.InstrumentManager;
import app.model2.ArchivedClassInfo;
import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Fetches the archive data for one archived live class and posts exactly one Result to the view
 * model's mutableArchivedClass. It uses postValue,
 * so run() may run on a worker thread.
 */
public final class ArchivedLiveClassLoader implements Runnable {
    public final CourseDetailsViewModel viewModel;
    public final int archiveId;
    public final String streamName;

    public ArchivedLiveClassLoader(CourseDetailsViewModel viewModel, int archiveId, String streamName) {
        this.viewModel = viewModel;
        this.archiveId = archiveId;
        this.streamName = streamName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CourseDetailsViewModel viewModel = this.viewModel;
        int archiveId = this.archiveId;
        String streamName = this.streamName;
        // Fails fast with an exception if the captured view model or stream name is null, before
        // any request is made.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(streamName, "$streamName");
        AttachmentParser courseDetailsRepository = viewModel.courseDetailsRepository;
        // A null repository throws here rather than deeper in the request chain.
        Objects.requireNonNull(courseDetailsRepository);
        Response<ResponseBody> execute;
        Result result;
        try {
            // execute() runs the call synchronously on the current thread. Any Throwable raised by
            // it or by the API lookup is posted as Result.Error and ends the run.
            execute = courseDetailsRepository.api.getWebApi().getCourseArchiveData("LiveClassServis.getDataForLiveClassView", "", courseDetailsRepository.api.getSavedKey(), 1, archiveId, streamName).execute();
        } catch (Throwable e) {
            result = new Result.Error(e);
            viewModel.mutableArchivedClass.postValue(result);
            return;
        }
        // Empty default, posted as Success when the body is null, when "result" is missing or JSON
        // null, or when parsing fails part way.
        ArchivedClassInfo archivedClassInfo = new ArchivedClassInfo();
        ResponseBody body = execute.body();
        String string;
        try {
            // A response with no body gives null here, which skips parsing and falls through to a
            // Success with the empty default.
            string = body != null ? body.string() : null;
        } catch (IOException e) {
            // An IOException while reading the body becomes Result.Error, and nothing else runs.
            result = new Result.Error(e);
            viewModel.mutableArchivedClass.postValue(result);
            return;
        }
        if (string != null) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                // isNull is true both for an absent key and for an explicit JSON null.
                if (!jSONObject.isNull("result")) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("result");
                    // The info is filled in a separate object and swapped in only at the end. A
                    // JSONException from any of the three getJSONArray calls therefore leaves the
                    // empty default in place instead of a half-filled info. For example, a reply
                    // with http_links but no rtsp_links posts an info with no links at all.
                    ArchivedClassInfo archivedClassInfo2 = new ArchivedClassInfo();
                    InstrumentManager.optString(jSONObject2, "hash");
                    InstrumentManager.optString(jSONObject2, "suffix");
                    archivedClassInfo2.streamName = InstrumentManager.optString(jSONObject2, "stream_name");
                    InstrumentManager.optString(jSONObject2, "rtmp_link");
                    InstrumentManager.optBoolean(jSONObject2, "is_mp4");
                    ArrayList fileNames = new ArrayList();
                    JSONArray jsonFileNames = jSONObject2.getJSONArray("file_names");
                    int length = jsonFileNames.length();
                    for (int i = 0; i < length; i++) {
                        String jsonFileName = jsonFileNames.getString(i);
                        Intrinsics.checkNotNullExpressionValue(jsonFileName, "jsonFileNames.getString(i)");
                        fileNames.add(jsonFileName);
                    }
                    ArrayList httpLinks = new ArrayList();
                    JSONArray jsonHttpLinks = jSONObject2.getJSONArray("http_links");
                    int length2 = jsonHttpLinks.length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        String jsonHttpLink = jsonHttpLinks.getString(i2);
                        Intrinsics.checkNotNullExpressionValue(jsonHttpLink, "jsonHttpLinks.getString(i)");
                        httpLinks.add(jsonHttpLink);
                    }
                    archivedClassInfo2.httpLinks = httpLinks;
                    ArrayList rtspLinks = new ArrayList();
                    JSONArray jsonRtspLinks = jSONObject2.getJSONArray("rtsp_links");
                    int length3 = jsonRtspLinks.length();
                    for (int i3 = 0; i3 < length3; i3++) {
                        String jsonRtspString = jsonRtspLinks.getString(i3);
                        Intrinsics.checkNotNullExpressionValue(jsonRtspString, "jsonRtspLinks.getString(i)");
                        rtspLinks.add(jsonRtspString);
                    }
                    archivedClassInfo2.rtspLinks = rtspLinks;
                    archivedClassInfo = archivedClassInfo2;
                }
            } catch (JSONException e) {
                // Parse errors are only logged. The run still posts Success with whatever
                // archivedClassInfo holds, which is the empty default.
                Log.e("DlsGetArchivedLiveClass", "doInBackground: ", e);
            }
        }
        result = new Result.Success(archivedClassInfo);
        viewModel.mutableArchivedClass.postValue(result);
    }
}
