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

/**
 * Uploads the task's file as a multipart request. Returns the server's data, or null on a missing
 * stream, a read failure, an HTTP failure or an unsuccessful result.
 */
public abstract class FileUploadTask extends RpcTask2<Task, Integer, FileUploadResponse> {

	public static final String TAG = FileUploadTask.class.getSimpleName();

	@Override
	public FileUploadResponse doInBackground(Task... params) {
		Task task = params[0];
		Task.UploadFile uploadFile = task.uploadFile;
		if (uploadFile.stream != null) {

			xf.v_2 source = xf.n_2.e(uploadFile.stream);

			xf.e_2 collector = new xf.e_2();

			// The whole stream is read into memory before the request is built.
			byte[] bytes;
			try {
				collector.M(source);
				bytes = collector.x();
				source.close();
				collector.c();
			} catch (IOException e) {
				Log.e("UploadFileTask", "Error reading bytes from inputStream", e);
				return null;
			}

			// Twelve digits with the two-digit year first, in the device's default time zone.
			// Uploads of the same name get different file names unless made within the same
			// second.
			String timeStamp = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
			String fileName = timeStamp + "_" + uploadFile.name;
			String mimeType = uploadFile.mimeType;
			if (mimeType == null) {
				// Generic binary type when the file's type is unknown.
				mimeType = "application/octet-stream";
			}
			try {

				nf.v_2.b_2 filePart = nf.v_2.b_2.c("textfile", fileName, nf.a0_2.create(nf.u_2.b(mimeType), bytes));

				nf.v_2.b_2 filenameFieldPart = nf.v_2.b_2.b("filename", "textfile");
				nf.v_2.b_2 methodFieldPart = nf.v_2.b_2.b("method", "TaskServis.uploadFile");
				nf.v_2.b_2 idFieldPart = nf.v_2.b_2.b("id", "1");
				nf.v_2.b_2 paramsFieldPart = nf.v_2.b_2.b("params", String.valueOf(task.id));
				// The leading comma puts an empty value before the pk, matching the empty first
				// licence entry of the query-string requests.
				nf.v_2.b_2 licencePart = nf.v_2.b_2.b("licence", "," + getPk());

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

				// Runs synchronously, on the task's background thread.
				Response<ApiResult<FileUploadResponse>> apiResult = uploadCall.execute();
				ApiResult<FileUploadResponse> wrappedResult = apiResult.body();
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
