/*
 * Asks the portal's RPC service to delete the file attached to a task history entry, whose id is
 * the only parameter, and reports whether the reply confirms the deletion.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optIntOr;
import static app.instrument.InstrumentManager.optStringOr;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;

public abstract class FileDeleteTask extends RpcTask2<Integer, Integer, Boolean> {

	public static final String TAG = FileDeleteTask.class.getSimpleName();

	@Override
	public Boolean doInBackground(Integer... params) {
		Integer taskId = params[0];
		boolean taskDeleted = false;
		StringBuilder data = UrlBuilder.of(
				"https://www2.school-portal.example/portal/service/RPCHandler.php",
				"?data[method]=TaskServis.obrisiFajl&data[licence][]=&data[licence][]=");

		data.append(getPk());

		data.append("&data[id][]=");
		data.append(nextRequestId());

		data.append("&data[params][0][IDIstorijaTask]=");
		data.append(String.valueOf(taskId));

		String responseBody = this.fetchBody(data.toString());
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseBody);
				JSONObject resultObject = jsonObject.getJSONObject("result");
				if (resultObject != null) {
					// Only deleted equal to 1 counts as success, and a missing field reads as 0.
					// On failure the server's errorMessage, or null, is stored in the inherited
					// errorMessage field for the caller to read after the run.
					int retVal = optIntOr(resultObject, "deleted", 0);
					taskDeleted = retVal == 1;
					if (!taskDeleted) {
						errorMessage = optStringOr(resultObject, "errorMessage", null);
					}

				}
			} catch (JSONException e) {
				Log.e(TAG, "doInBackground: ", e);
			}
		}
		return taskDeleted;
	}
}
