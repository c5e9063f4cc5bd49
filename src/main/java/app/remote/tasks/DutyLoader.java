/*
 * Loads the user's dated obligations (assignments, tasks and tests) from the portal's RPC service
 * and flattens them into a list of Course entries. The reply's result object is keyed by
 * timestamps, and course names sit under an empty key. A first pass reads those names into a map.
 * A second pass walks the timestamped entries, emits Course objects and names each course from
 * that map. On a missing body or bad JSON the list is returned with whatever was added before the
 * failure, possibly nothing.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optInt;
import static app.instrument.InstrumentManager.optString;
import static app.instrument.InstrumentManager.optStringOr;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;
import app.calendar.Course;
import app.util2.DateFormatter;

public abstract class DutyLoader extends RpcTask2<Void, Integer, List<Course>> {

	public static final String TAG = DutyLoader.class.getSimpleName();

	@Override
	public List<Course> doInBackground(Void... params) {
		List<Course> result = new ArrayList<Course>();

		StringBuilder data = UrlBuilder.of("https://www2.school-portal.example/portal/service/RPCHandler.php",
				"?data[method]=ObavezeServis.getKorisnikObaveze&data[licence][]=&data[licence][]=");

		data.append(getPk());

		data.append("&data[id][]=");
		data.append(nextRequestId());

		// Month and year are sent empty, so no month or year filter is passed from here.
		data.append("&data[params][datum][mon]=&data[params][datum][year]=");

		String responseBody = fetchBody(data.toString());
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseBody);
				jsonObject = jsonObject.getJSONObject("result");
				// An empty result object yields an empty list.
				if (jsonObject.length() != 0) {
					JSONArray jsonArray = jsonObject.names();
					Map<String, String> courseNames = null;
					// the entry under the empty key maps course ids to course names
					for (int i = 0; i < jsonArray.length(); i++) {
						String key3 = jsonArray.getString(i);
						if (key3.length() == 0) {
							JSONObject jsonObject1 = jsonObject.getJSONObject("");
							courseNames = new HashMap<String, String>();
							JSONObject kursevi = jsonObject1.getJSONObject("kursevi");
							JSONArray keysKursevi = kursevi.names();
							for (int iK = 0; iK < keysKursevi.length(); iK++) {
								String key4 = keysKursevi.getString(iK);
								JSONObject kurs = kursevi.getJSONObject(key4);
								String kursNaziv = kurs.getString("NazivKursa");
								courseNames.put(key4, kursNaziv);
							}
							// Only one name map is built, because the loop stops at the first
							// empty key it meets.
							break;
						}
					}

					Map<String, String> courseNames2;
					for (int i = 0; i < jsonArray.length(); i++) {
						String key = jsonArray.getString(i);
						// keys are Unix timestamps in seconds; entries before 2016-01-01 UTC are skipped
						if (!key.isEmpty() && Long.parseLong(key) >= 1451606400) {
							JSONObject coursesObject = jsonObject.getJSONObject(key);
							coursesObject = coursesObject.getJSONObject("kursevi");
							JSONArray courseKeys = coursesObject.names();
							for (int j = 0; j < courseKeys.length(); j++) {
								String key2 = courseKeys.getString(j);
								JSONObject course = coursesObject.getJSONObject(key2);
								String nazivKursa = "";
								courseNames2 = courseNames;
								if (courseNames2 != null) {
									// Names from the empty-key map come first. A course missing
									// there, or with an empty name, falls back to its own
									// NazivKursa and then to "".
									nazivKursa = courseNames2.get(key2);
								}
								if (nazivKursa == null || nazivKursa.length() == 0) {
									nazivKursa = optStringOr(course, "NazivKursa", "");
								}
								// Keys are seconds, so they are multiplied by 1000 for
								// milliseconds; key 1500000000 gives 1500000000000.
								String dateHuman = DateFormatter.format("yyyy-MM-dd HH:mm", Long.valueOf(key) * 1000L);
								JSONArray jsonFileArray;
								// Each course can yield up to three entries, one per kind present:
								// type 1 for assignment, 2 for task and 3 for test. Only the first
								// element of each array is used, and an empty array adds nothing.
								if (course.has("assignment")) {
									jsonFileArray = course.getJSONArray("assignment");
									if (jsonFileArray.length() > 0) {
										JSONObject fileObject = jsonFileArray.getJSONObject(0);
										Course duty = new Course(key2, nazivKursa, Long.valueOf(key) * 1000L, dateHuman);
										duty.assignmentName = optString(fileObject, "naziv");
										duty.assignmentId = optInt(fileObject, "IDIstorijaAssignment");
										duty.type = 1;
										result.add(duty);
									}
								}
								if (course.has("task")) {
									jsonFileArray = course.getJSONArray("task");
									if (jsonFileArray.length() > 0) {
										JSONObject fileObject = jsonFileArray.getJSONObject(0);
										Course duty = new Course(key2, nazivKursa, Long.valueOf(key) * 1000L, dateHuman);
										duty.taskName = optString(fileObject, "naziv");
										duty.taskId = optInt(fileObject, "IDIstorijaTask");
										duty.type = 2;
										result.add(duty);
									}
								}
								if (course.has("test")) {
									jsonFileArray = course.getJSONArray("test");
									if (jsonFileArray.length() > 0) {
										JSONObject fileObject = jsonFileArray.getJSONObject(0);
										Course duty = new Course(key2, nazivKursa, Long.valueOf(key) * 1000L, dateHuman);
										duty.testName = optString(fileObject, "naziv");
										duty.testId = optInt(fileObject, "IDIstorijaTest");
										duty.type = 3;
										result.add(duty);
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "doInBackground: ", e);
			}
		}

		return result;
	}
}
