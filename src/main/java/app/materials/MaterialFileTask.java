package app.materials;

import android.os.Environment;
import android.util.Log;

import com.selmetec.iss.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.base.Resource;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches a lecture's material file into the app's downloads folder and posts it to the view
 * model's fileResult. A file already on disk is posted without contacting the server.
 */
public final class MaterialFileTask implements Runnable {

	public final Object target;
	public final Object argument;

	public MaterialFileTask(MaterialCategoriesViewModel target, String argument) {
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		MaterialCategoriesViewModel materialCategoriesViewModel = (MaterialCategoriesViewModel) this.target;
		String fileName = (String) this.argument;
		Intrinsics.checkNotNullParameter(materialCategoriesViewModel, "this$0");
		Intrinsics.checkNotNullParameter(fileName, "$fileName");
		File externalFilesDir = materialCategoriesViewModel.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		File file = new File(new StringBuilder().append(externalFilesDir != null ? externalFilesDir.getPath() : null).append(File.separator).append(fileName).toString());
		if (file.exists()) {
			materialCategoriesViewModel.fileResult.postValue(new Resource(file, "", ""));
			return;
		}
		String site = Intrinsics.areEqual("iss", "la") ? "itaro" : "iss";
		Call<ResponseBody> materialFile = materialCategoriesViewModel.getApi().getWebApi().materialFile("www.course-portal.example", site, fileName);
		Intrinsics.checkNotNullExpressionValue(materialFile, "webApiManager.webApi.materialFile(...)");
		Response<ResponseBody> response;
		try {
			response = materialFile.execute();
		} catch (IOException unused) {
			materialCategoriesViewModel.fileResult.postValue(new Resource(null, "", materialCategoriesViewModel.getApplication().getString(R.string.error_message_internet_connection)));
			return;
		}
		// A non-2xx reply posts the status code as text and the HTTP message, and writes no file.
		if (!response.isSuccessful()) {
			materialCategoriesViewModel.fileResult.postValue(new Resource(null, String.valueOf(response.code()), response.message()));
			return;
		}
		try {
			// The parent folders must exist first, or createNewFile throws an IOException.
			File parentFile = file.getParentFile();
			if (parentFile != null) {
				parentFile.mkdirs();
			}
			file.createNewFile();
			BufferedSink sink = Okio.buffer(Okio.sink(file));
			// The success result is posted only after the body has been written and the sink
			// closed.
			ResponseBody responseBody = response.body();
			try {
				Intrinsics.checkNotNull(responseBody);
				sink.writeAll(responseBody.source());
			} finally {
				try {
					sink.close();
				} finally {
					if (responseBody != null) {
						responseBody.close();
					}
				}
			}
		} catch (FileNotFoundException notFound) {
			file.delete();
			Log.e("MaterialCategoriesVM", "loadInBackground: ", notFound);
			materialCategoriesViewModel.fileResult.postValue(new Resource(null, "File not found.", "Contact support!"));
			return;
		} catch (IOException ioError) {
			file.delete();
			Log.e("MaterialCategoriesVM", "loadInBackground: ", ioError);
			materialCategoriesViewModel.fileResult.postValue(new Resource(null, "IO", "Should not happen!"));
			return;
		}
		materialCategoriesViewModel.fileResult.postValue(new Resource(file, "", ""));
	}
}
