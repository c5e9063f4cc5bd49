/*
 * Uploads a task's attached file as a multipart request through the app's Retrofit web API and
 * returns the server's FileUploadResponse, or null on any failure. The input stream is first
 * drained fully into memory with okio. The bytes are then sent alongside the RPC method name, id,
 * params and licence as separate form fields. A null stream skips everything and returns null.
 */
package app.remote.tasks;

import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import app.base.ApiResult;
import app.base.FileUploadResponse;
import app.base.WebApiManager;
import app.model2.Task;

public abstract class FileUploadTask extends RpcTask2<Task, Integer, FileUploadResponse> {

	public static final String TAG = FileUploadTask.class.getSimpleName();

	@Override
	public FileUploadResponse doInBackground(Task... params) {
		Task task = params[0];
		Task.UploadFile uploadFile = task.uploadFile;
		if (uploadFile.stream != null) {

			okio.Source source = okio.Okio.source(uploadFile.stream);

			okio.Buffer collector = new okio.Buffer();

			byte[] bytes;
			try {
				// The whole stream is read so the bytes are available to RequestBody. Closing the
				// okio source also closes uploadFile.stream.
				collector.writeAll(source);
				bytes = collector.readByteArray();
				source.close();
				collector.close();
			} catch (IOException e) {
				Log.e("UploadFileTask", "Error reading bytes from inputStream", e);
				try {
					source.close();
				} catch (IOException closeError) {
					Log.e("UploadFileTask", "Error closing inputStream", closeError);
				}
				collector.close();
				return null;
			}

			// The name gets a twelve-digit local-time prefix, year through second, followed by an
			// underscore, so "a.pdf" becomes that prefix plus "_a.pdf".
			String timeStamp = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
			String fileName = timeStamp + "_" + uploadFile.name;
			String mimeType = uploadFile.mimeType;
			if (mimeType == null) {
				mimeType = "application/octet-stream";
			}
			try {

				okhttp3.MultipartBody.Part filePart = okhttp3.MultipartBody.Part.createFormData("textfile", fileName, okhttp3.RequestBody.create(okhttp3.MediaType.parse(mimeType), bytes));

				// The filename field names the form field that holds the file, so its value must
				// match the "textfile" part above. The licence value is a comma followed by the
				// pk. The request id is fixed at 1 rather than taken from nextRequestId.
				okhttp3.MultipartBody.Part filenameFieldPart = okhttp3.MultipartBody.Part.createFormData("filename", "textfile");
				okhttp3.MultipartBody.Part methodFieldPart = okhttp3.MultipartBody.Part.createFormData("method", "TaskServis.uploadFile");
				okhttp3.MultipartBody.Part idFieldPart = okhttp3.MultipartBody.Part.createFormData("id", "1");
				okhttp3.MultipartBody.Part paramsFieldPart = okhttp3.MultipartBody.Part.createFormData("params", String.valueOf(task.id));
				okhttp3.MultipartBody.Part licencePart = okhttp3.MultipartBody.Part.createFormData("licence", "," + getPk());

				Call<ApiResult<FileUploadResponse>> uploadCall = WebApiManager
						.getInstance(getContext())
						.getWebApi()
						.taskUploadFile(
								filenameFieldPart,
								methodFieldPart,
								idFieldPart,
								paramsFieldPart,
								licencePart,
								filePart
						);

				Response<ApiResult<FileUploadResponse>> apiResult = uploadCall.execute();
				ApiResult<FileUploadResponse> wrappedResult = apiResult.body();
				// A result is returned only when the HTTP status is successful, the body exists,
				// the wrapper reports success and it carries data.
				if (apiResult.isSuccessful() && wrappedResult != null && wrappedResult.isSuccess() && wrappedResult.data != null) {

					return wrappedResult.data;
				}
			} catch (IOException ioe) {
				Log.e(TAG, "doInBackground: ", ioe);
			}

		}

		return null;
	}
}
