/*
 * Runs one of several background jobs, chosen by an integer type, and each job reads its own
 * target and argument by cast. Type 0 fetches a course's material categories over the web API,
 * reshapes the server JSON into a local form and posts the parsed result or an error Resource to
 * the view model's categoriesResult. Type 1 loads a picked image and passes its bytes, MIME type
 * and extension to the profile photo view model for upload. Type 2 tells the job scheduler that
 * the given job is done. Type 3 and the default branch call into one of their two objects with
 * values taken from the other.
 */
package app.materials;

import kotlin.jvm.internal.Intrinsics;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.base.Resource;
import app.base.ScheduleData;
import app.personalrecord.ProfilePhotoViewModel;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class DataTask implements Runnable {

	/**
	 * The object the selected job acts on. Its class depends on type, so a target that does not
	 * match the type fails with ClassCastException in run().
	 */
	public final Object target;
	/**
	 * Selects the case in run(): 0, 1, 2 and 3 each have their own job, and any other value takes
	 * the default branch.
	 */
	public final int type;
	public final Object argument;

	/**
	 * The parameter order is target, argument, type, while the fields are assigned type first, so
	 * callers must pass the values in parameter order.
	 */
	public DataTask(Object target, Object argument, int type) {
		this.type = type;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * The HTTP call in type 0 and the stream read in type 1 block the calling thread. Type 0
	 * publishes through postValue, which may be called from any thread.
	 */
	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				MaterialCategoriesViewModel materialCategoriesViewModel = (MaterialCategoriesViewModel) this.target;
				String str = (String) this.argument;
				Intrinsics.checkNotNullParameter(materialCategoriesViewModel, "this$0");
				Intrinsics.checkNotNullParameter(str, "$courseUid");

				Response<ResponseBody> response;
				try {
					// execute() blocks until the server answers. An IOException here means no
					// response at all, and it is reported with the internet-connection message and
					// an empty code.
					response = materialCategoriesViewModel.getApi().getWebApi().getMaterialForCourse("MaterijaliServis.getMaterijalZaKurs", "", materialCategoriesViewModel.getApi().getSavedKey(), 1, str).execute();
				} catch (IOException e) {
					materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, "", materialCategoriesViewModel.getApplication().getString(R.string.error_message_internet_connection)));
					// break leaves the switch, which ends run() just as the returns in the other
					// branches do.
					break;
				}
				// A non-2xx response carries the HTTP status as the code. For example, a 404 is
				// posted as code "404" with the server's reason phrase.
				if (!response.isSuccessful()) {
					materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, String.valueOf(response.code()), response.message()));
					return;
				}
				try {
					Object json = response.body();
					Intrinsics.checkNotNull(json);
					// The categories sit at result.Categories.Category. opt gives null when the
					// key is absent, which becomes an empty array, so the loop runs zero times and
					// an empty list is posted.
					Object remoteJson = new JSONObject(((ResponseBody) json).string()).getJSONObject("result").getJSONObject("Categories").opt("Category");
					if (remoteJson == null) {
						remoteJson = new JSONArray();
					}
					// A single category can arrive as an object and several as an array.
					// toJsonArray wraps the object, so one category yields a one-element array and
					// the loop below runs once.
					JSONArray cSharpJsonCategories = materialCategoriesViewModel.toJsonArray(remoteJson);
					JSONArray categoriesLocal = new JSONArray();
					int length = cSharpJsonCategories.length();
					for (int i = 0; i < length; i += 1) {
						JSONObject cSharpJsonCategory = cSharpJsonCategories.getJSONObject(i);
						Intrinsics.checkNotNullExpressionValue(cSharpJsonCategory, "cSharpJsonCategories.getJSONObject(i)");
						// Each server category is renamed into the local keys name, materials,
						// showPresence and uid. A missing key or a wrong type throws JSONException
						// and fails the whole load.
						JSONObject category = new JSONObject();
						category.put("name", cSharpJsonCategory.getString("CategoryName"));
						Object material = cSharpJsonCategory.getJSONObject("Materials").get("CourseMaterialDetail");
						Intrinsics.checkNotNullExpressionValue(material, "cSharpJsonCategory.getJS\u2026)[\"CourseMaterialDetail\"]");
						// A single material object is wrapped the same way, so materials is always
						// an array in the local form.
						category.put("materials", materialCategoriesViewModel.toJsonArray(material));
						category.put("showPresence", cSharpJsonCategory.getBoolean("ShowPresence"));
						category.put("uid", cSharpJsonCategory.getString("UidCategory"));
						categoriesLocal.put(category);
					}
					JSONObject categories = new JSONObject();
					categories.put("categories", categoriesLocal);

					// The rebuilt object is serialized and parsed into ScheduleData, whose
					// categories list the fragment reads from categoriesData.
					ScheduleData scheduleData = new ce.Gson().fromJson(categories.toString(), ScheduleData.class);
					// An empty code and an empty message mark success.
					materialCategoriesViewModel.categoriesResult.postValue(new Resource<>(scheduleData, "", ""));
					return;
				} catch (JSONException e) {
					Log.e("MaterialCategoriesVM", "execute: ", e);
					// Malformed or mismatched JSON is logged and then posted with the JSON error
					// message and an empty code.
					materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, "", ((DlsApp) materialCategoriesViewModel.getApplication()).getString(R.string.error_message_json)));
					break;
				} catch (IOException e) {
					Log.e("MaterialCategoriesVM", "execute: ", e);
					// An IOException here comes from reading the body, not from the request, so it
					// is posted with code "IO" and the data error message.
					materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, "IO", ((DlsApp) materialCategoriesViewModel.getApplication()).getString(R.string.error_message_data)));
					return;
				}
			}
			// Type 1 reads the image bytes from the URI and uploads them. A file that can't be
			// read posts null instead.
			case 1: {
				ProfilePhotoViewModel profilePhotoViewModel = (ProfilePhotoViewModel) this.target;
				Uri uri = (Uri) this.argument;
				Intrinsics.checkNotNullParameter(profilePhotoViewModel, "this$0");
				Intrinsics.checkNotNullParameter(uri, "$uri");
				// The resolver opens the content by URI. try-with-resources closes the stream even
				// when reading fails.
				ContentResolver contentResolver = ((DlsApp) profilePhotoViewModel.getApplication()).getContentResolver();
				byte[] imageData = null;
				try (InputStream stream = contentResolver.openInputStream(uri)) {
					// openInputStream can return null, and in that case imageData stays null.
					if (stream != null) {
						imageData = kotlin.io.ByteStreamsKt.readBytes(stream);
					}
				} catch (IOException e) {
					Log.e("UploadProfilePhoto", e.getMessage(), e);
					profilePhotoViewModel.uploadResult.setValue(null);
					return;
				}
				// When the resolver reports no type, the image is treated as JPEG, so the
				// extension lookup below gets image/jpeg.
				String mimeType = contentResolver.getType(uri);
				if (mimeType == null) {
					mimeType = "image/jpeg";
				}
				String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
				// Both values must be non-null from here on. checkNotNull throws
				// NullPointerException when no stream was opened or when the MIME type maps to no
				// known extension.
				Intrinsics.checkNotNull(imageData);
				Intrinsics.checkNotNull(extension);

				profilePhotoViewModel.uploadPhoto((byte[]) imageData, mimeType, extension);
				return;
			}
			case 2: {
				JobInfoSchedulerService obj = (JobInfoSchedulerService) this.target;
				JobParameters jobParameters = (JobParameters) this.argument;

				int i = JobInfoSchedulerService.p;
				// Reports the job as finished. false asks the scheduler not to reschedule it.
				obj.jobFinished((JobParameters) jobParameters, false);
				return;
			}
			case 3: {
				// The target's two fields are passed to a method on the argument.
				y7.g_2.a_2 request = (y7.g_2.a_2) this.target;
				((y7.g_2) this.argument).o(request.a, request.b);
				return;
			}
			default: {
				r9.q.a_2 callback = (r9.q.a_2) this.target;
				x7.e_2 session = (x7.e_2) this.argument;

				// A null callback fails here with NullPointerException before the session is used.
				Objects.requireNonNull(callback);
				synchronized (session) {
				}

				// The session is passed on to the holder taken from the callback.
				r9.q holder = callback.b;
				int i = q9.h0_2.a;
				holder.r(session);
			}
		}
	}
}
