/*
 * Runs background jobs that call the web API synchronously and post the outcome as a Result into a
 * LiveData of the owning view model, so these jobs belong off the main thread, for example on an
 * Executor. Mode 0 asks for a repository file's location and downloads it into the app's downloads
 * folder unless a file with that lowercased name already exists, then posts the File. Mode 1 posts
 * a list of schedule courses or an API error, and the other modes post an extend-payment response.
 * A failing first request is posted as Result.Error, while later exceptions leave run() unchecked
 * through sneakyThrow.
 */
package app.course.ui;

import app.notes.NotesRepository;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;


import okhttp3.ResponseBody;

import app.dortafen.model.DortaFenViewModel;
import app.dortafen.model.ExtendPaymentResponse;

import retrofit2.Response;

import app.base.ApiResult;
import app.model.RemoteFile;
import app.state.ApiError;
import app.state.Result;
import schedule.ScheduleCourse;
import schedule.ScheduleCoursesViewModel;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import kotlin.jvm.internal.Intrinsics;

/**
 * One task type serves three view models. mode picks both the branch and the cast of owner: 0
 * needs a CourseRepositoryViewModel, 1 a ScheduleCoursesViewModel, and any other value an
 * DortaFenViewModel.
 */
public final class RepositoryTask implements Runnable {
    public final int mode;
    public final Object owner;
    /**
     * Passed as the last argument of each API call; when ItemClickHandler creates the task, it is
     * a repository item id.
     */
    public final int index;

    /**
     * The third argument becomes mode. For example, new RepositoryTask(viewModel, 42, 0) downloads
     * item 42 for a CourseRepositoryViewModel.
     */
    public RepositoryTask(ViewModel owner, int index, int stateValue) {
        this.mode = stateValue;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            int mode = this.mode;
            switch (mode) {
                case 0: {
                    CourseRepositoryViewModel viewModel = (CourseRepositoryViewModel) this.owner;
                    int index = this.index;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    NotesRepository repository = viewModel.repository;
                    Objects.requireNonNull(repository);
                    Response<ApiResult<RemoteFile>> response;
                    Result result;
                    // execute() blocks the calling thread until the response arrives, and a
                    // network or conversion failure is posted as an error, which ends the task.
                    try {
                        response = repository.apiClient.getWebApi().linkForRepositoryFile("JsonRepozitorijum.download", "", repository.apiClient.getSavedKey(), 1, index)
                                .execute();
                    } catch (Throwable e) {
                        result = new Result.Error(e);
                        viewModel.fileData.postValue(result);
                        return;
                    }
                    ApiResult apiResult = response.body();
                    RemoteFile value;
                    if (apiResult != null) {
                        value = (RemoteFile) apiResult.data;
                    } else {
                        value = null;
                    }
                    // A missing body or missing data fails here with an exception rather than a
                    // posted error.
                    Intrinsics.checkNotNull(value);
                    // getExternalFilesDir returns null when external storage is unavailable, so
                    // internal file storage is the fallback.
                    File newFile = repository.apiClient.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (newFile == null) {
                        newFile = repository.apiClient.context.getFilesDir();
                    }
                    String filePath;
                    String str7;
                    // When hasHttp is set, fileName itself is the download URL, and the local name
                    // is everything from its last slash on, so a/b/Notes.pdf yields /Notes.pdf.
                    // Otherwise fileName is the local name and getDownloadUrl supplies the URL.
                    if (value.hasHttp) {
                        filePath = value.fileName;
                        Intrinsics.checkNotNullExpressionValue(filePath, "downloadRepoFile.fileName");
                        str7 = filePath.substring(filePath.lastIndexOf('/'));
                        Intrinsics.checkNotNullExpressionValue(str7, "this as java.lang.String).substring(startIndex)");
                    } else {
                        str7 = value.fileName;
                        Intrinsics.checkNotNullExpressionValue(str7, "downloadRepoFile.fileName");
                        filePath = value.getDownloadUrl();
                        Intrinsics.checkNotNullExpressionValue(filePath, "downloadRepoFile.filePath");
                    }
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    // The name is lowercased with the default locale, and the cache check below
                    // looks only for this lowercased name.
                    String lowerCase = str7.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    File file2 = new File(newFile, lowerCase);
                    // Canonical paths resolve "..", so a name such as ../x that would land outside
                    // the download folder is refused with a posted error.
                    if (!isInsideDirectory(newFile, file2)) {
                        result = new Result.Error(new IOException("Invalid file name: " + lowerCase));
                        viewModel.fileData.postValue(result);
                        return;
                    }
                    // Download only when the file is not already cached locally
                    if (!file2.exists()) {
                        // The empty file is created before the request and deleted again if the
                        // request fails or the response is unsuccessful.
                        file2.createNewFile();
                        Response downloadResponse;
                        try {
                            downloadResponse = repository.apiClient.getWebApi().downloadFile(filePath).execute();
                        } catch (Throwable e) {
                            // A failed request removes the empty placeholder and rethrows, and the
                            // outer catch passes the error on through sneakyThrow.
                            file2.delete();
                            throw e;
                        }
                        Intrinsics.checkNotNullExpressionValue(downloadResponse, "call2.execute()");
                        if (!downloadResponse.isSuccessful()) {
                            // A non-2xx status is logged and posted as an IOException that carries
                            // the code, for example "Download failed: 404".
                            Log.d("CourseRepoRepo",
                                    "loadInBackground: " + downloadResponse.code() + ", " + downloadResponse.message());
                            file2.delete();
                            result = new Result.Error(new IOException("Download failed: " + downloadResponse.code()));
                            viewModel.fileData.postValue(result);
                            return;
                        }
                        // The body is streamed into the file. On failure the partial file is
                        // deleted, and the finally block closes the sink in every case.
                        Sink sink = Okio.sink(file2);
                        BufferedSink bufferedSink = Okio.buffer(sink);
                        try {
                            Object body = downloadResponse.body();
                            Intrinsics.checkNotNull(body);
                            bufferedSink.writeAll(((ResponseBody) body).source());
                        } catch (Throwable e) {
                            file2.delete();
                            throw e;
                        } finally {
                            bufferedSink.close();
                        }
                        // Only newly downloaded files are handed to the media scanner; a file that
                        // is already cached skips this step.
                        MediaScannerConnection.scanFile(repository.apiClient.context, new String[]{file2.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
                    }
                    // A file that already existed is returned without contacting its download URL,
                    // although the link request above has still run.
                    result = new Result.Success<>(file2);
                    viewModel.fileData.postValue(result);
                    return;
                }
                case 1: {
                    ScheduleCoursesViewModel viewModel = (ScheduleCoursesViewModel) this.owner;
                    int index = this.index;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    NotesRepository repository = viewModel.repository;
                    Objects.requireNonNull(repository);
                    Response<ApiResult<ArrayList<ScheduleCourse>>> response;
                    Result result;
                    try {
                        // Follows the same request pattern as mode 0 but posts into
                        // scheduleCoursesData.
                        response = repository.apiClient.getWebApi().scheduleCourses("RasporedDodeleServis.getRaspored", "", repository.apiClient.getSavedKey(), 1, index)
                                .execute();
                    } catch (Throwable e) {
                        result = new Result.Error(e);
                        viewModel.scheduleCoursesData.postValue(result);
                        return;
                    }
                    ApiResult apiResult = response.body();
                    ArrayList courses;
                    if (apiResult != null) {
                        courses = (ArrayList) apiResult.data;
                    } else {
                        courses = null;
                    }
                    // A body without data becomes an ApiError built from the body's error part,
                    // and that part is null when the body itself is missing.
                    if (courses == null) {
                        ApiResult errorResult = response.body();
                        ApiResult.ApiError errorInfo = errorResult != null ? errorResult.error : null;
                        ApiError apiError = new ApiError(errorInfo);
                        result = new Result.Error(apiError);
                    } else {
                        result = new Result.Success<>(courses);
                    }
                    viewModel.scheduleCoursesData.postValue(result);
                    return;
                }
                default: {
                    DortaFenViewModel viewModel = (DortaFenViewModel) this.owner;
                    int index = this.index;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    NotesRepository repository = viewModel.repository;
                    Objects.requireNonNull(repository);
                    Response<ApiResult<ExtendPaymentResponse>> response;
                    Result result;
                    try {
                        response = repository.apiClient.getWebApi().dortaFen("ProduzenjeKursevaServis.produziKurs", "", repository.apiClient.getSavedKey(), 1, index)
                                .execute();
                    } catch (Throwable e) {
                        result = new Result.Error(e);
                        viewModel.paymentResult.postValue(result);
                        return;
                    }
                    // Unlike mode 1, a missing body or missing data throws through checkNotNull
                    // instead of being posted as an error.
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    ExtendPaymentResponse payment = (ExtendPaymentResponse) ((ApiResult) body).data;
                    Intrinsics.checkNotNull(payment);
                    result = new Result.Success<>(payment);
                    viewModel.paymentResult.postValue(result);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as an IOException from createNewFile or getCanonicalPath,
            // leave run() unchanged even though Runnable declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Compares canonical paths with a trailing separator added to the base, so /data/files2/x does
     * not count as inside /data/files.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String basePath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    // Rethrows checked exceptions without declaring them on run()
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
