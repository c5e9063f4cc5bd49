package app.materials;

import android.util.Log;

import com.google.gson.Gson;
import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.io.IOException;

import app.base.Resource;
import app.base.ScheduleData;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches a course's material categories (MaterijaliServis.getMaterijalZaKurs) and posts a
 * Resource to the view model's categoriesResult. An empty code and message mean success.
 */
public final class MaterialCategoriesTask implements Runnable {

	public final Object target;
	public final Object argument;

	public MaterialCategoriesTask(MaterialCategoriesViewModel target, String argument) {
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		MaterialCategoriesViewModel materialCategoriesViewModel = (MaterialCategoriesViewModel) this.target;
		String str = (String) this.argument;
		Intrinsics.checkNotNullParameter(materialCategoriesViewModel, "this$0");
		Intrinsics.checkNotNullParameter(str, "$courseUid");

		Response<ResponseBody> response;
		try {
			// execute() is synchronous, so this must run on the executor, not the main
			// thread.
			response = materialCategoriesViewModel.getApi().getWebApi().getMaterialForCourse("MaterijaliServis.getMaterijalZaKurs", "", materialCategoriesViewModel.getApi().getSavedKey(), 1, str).execute();
		} catch (IOException e) {
			materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, "", materialCategoriesViewModel.getApplication().getString(R.string.error_message_internet_connection)));
			return;
		}
		// Non-2xx response: the HTTP status becomes the code string.
		if (!response.isSuccessful()) {
			materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, String.valueOf(response.code()), response.message()));
			return;
		}
		try {
			Object json = response.body();
			Intrinsics.checkNotNull(json);
			// The expected shape is result.Categories.Category. Category may be one object
			// or an array, and toJsonArray turns both into an array.
			Object remoteJson = new JSONObject(((ResponseBody) json).string()).getJSONObject("result").getJSONObject("Categories").get("Category");
			Intrinsics.checkNotNull(remoteJson);
			JSONArray cSharpJsonCategories = materialCategoriesViewModel.toJsonArray(remoteJson);
			JSONArray categoriesLocal = new JSONArray();
			int length = cSharpJsonCategories.length();
			// Each remote category is renamed to the fields ScheduleData expects: name,
			// materials, showPresence, uid. A missing key throws JSONException and reports
			// a JSON error.
			for (int i = 0; i < length; i += 1) {
				JSONObject cSharpJsonCategory = cSharpJsonCategories.getJSONObject(i);
				Intrinsics.checkNotNullExpressionValue(cSharpJsonCategory, "cSharpJsonCategories.getJSONObject(i)");
				JSONObject category = new JSONObject();
				category.put("name", cSharpJsonCategory.getString("CategoryName"));
				// CourseMaterialDetail may also be a single object or an array.
				Object material = cSharpJsonCategory.getJSONObject("Materials").get("CourseMaterialDetail");
				Intrinsics.checkNotNullExpressionValue(material, "cSharpJsonCategory.getJS\u2026)[\"CourseMaterialDetail\"]");
				category.put("materials", materialCategoriesViewModel.toJsonArray(material));
				category.put("showPresence", cSharpJsonCategory.getBoolean("ShowPresence"));
				category.put("uid", cSharpJsonCategory.getString("UidCategory"));
				categoriesLocal.put(category);
			}
			JSONObject categories = new JSONObject();
			categories.put("categories", categoriesLocal);

			ScheduleData scheduleData = new Gson().fromJson(categories.toString(), ScheduleData.class);
			materialCategoriesViewModel.categoriesResult.postValue(new Resource<>(scheduleData, "", ""));
			return;
		} catch (JSONException e) {
			Log.e("MaterialCategoriesVM", "execute: ", e);
			materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, "", ((DlsApp) materialCategoriesViewModel.getApplication()).getString(R.string.error_message_json)));
			return;
		} catch (IOException e) {
			Log.e("MaterialCategoriesVM", "execute: ", e);
			materialCategoriesViewModel.categoriesResult.postValue(new Resource<>((ScheduleData) null, "IO", ((DlsApp) materialCategoriesViewModel.getApplication()).getString(R.string.error_message_data)));
			return;
		}
	}
}
