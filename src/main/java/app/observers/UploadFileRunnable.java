/*
 * Uploads a file's bytes as a multipart request tied to an assignment and posts the server's
 * FileUploadResponse to uploadResult. Every request field, including the method name, id, params
 * and licence, travels as a separate form part rather than as a separate call argument. A failed
 * call, a missing body or missing data all post Error. The call blocks and must run off the main
 * thread.
 */
package app.observers;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import app.base.ApiResult;
import app.base.FileUploadResponse;

import app.repository.StatisticsNewRepository;

import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFileRunnable implements Runnable {
    public final AssignmentExecutionViewModel viewModel;
    public final int assignmentId;
    public final String fileName;
    public final String mimeType;
    public final byte[] fileBytes;

    @Override
    public final void run() {
        AssignmentExecutionViewModel viewModel = this.viewModel;
        int assignmentId = this.assignmentId;
        String fileName = this.fileName;
        String mimeType = this.mimeType;
        byte[] fileBytes = this.fileBytes;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        Intrinsics.checkNotNullParameter(mimeType, "$mimeType");
        Intrinsics.checkNotNullParameter(fileBytes, "$fileBytes");
        StatisticsNewRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        Response response;
        Result result;
        try {
            // The filename part holds the name of the file part, textfile, not the user's file
            // name, which travels in the textfile part itself.
            response = repository.service.getWebApi()
                    .assignmentUploadFile(MultipartBody.Part.createFormData("filename", "textfile"),
                    MultipartBody.Part.createFormData("method", "AssignmentServis.uploadFile"), MultipartBody.Part.createFormData("id", "1"),
                    MultipartBody.Part.createFormData("params", String.valueOf(assignmentId)), MultipartBody.Part.createFormData("licence", "," + repository.service.getSavedKey()),
                    MultipartBody.Part.createFormData("textfile", fileName, RequestBody.create(MediaType.parse(mimeType), fileBytes))).execute();
        } catch (Throwable e) {
            result = new Result.Error(e);
            viewModel.uploadResult.postValue(result);
            return;
        }
        // The response is raw, so body() is cast to ApiResult and data to FileUploadResponse. A
        // reply of another shape fails with a ClassCastException, which is not caught here.
        ApiResult apiResult = (ApiResult) response.body();
        FileUploadResponse fileUploadResponse;
        if (apiResult != null) {
            fileUploadResponse = (FileUploadResponse) apiResult.data;
        } else {
            fileUploadResponse = null;
        }
        if (fileUploadResponse == null) {
            // A missing body or missing data both end here with the status code, so a 500 reply
            // posts an Error reading Upload failed: HTTP 500.
            result = new Result.Error(new IllegalStateException("Upload failed: HTTP " + response.code()));
            viewModel.uploadResult.postValue(result);
            return;
        }
        result = new Result.Success<>(fileUploadResponse);
        viewModel.uploadResult.postValue(result);
    }

    public UploadFileRunnable(AssignmentExecutionViewModel assignmentExecutionViewModel, int assignmentId, String fileName, String mimeType, byte[] fileBytes) {
        this.viewModel = assignmentExecutionViewModel;
        this.assignmentId = assignmentId;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.fileBytes = fileBytes;
    }
}
