/*
 * Asks the chat service to kick one user from a channel on behalf of the requester described in
 * the KickUserRequest, and returns whether the reply confirms it. The GET query carries the
 * requester's channel, id, name and role plus the target's kickUserID. A missing body or bad JSON
 * gives false.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optIntOr;
import static app.instrument.InstrumentManager.optStringOr;

import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;

public abstract class KickUserTask extends RpcTask2<ForumApi.KickUserRequest, Integer, Boolean> {

	public static final String TAG = KickUserTask.class.getSimpleName();

	@Override
	public Boolean doInBackground(ForumApi.KickUserRequest... params) {
		ForumApi.KickUserRequest request = params[0];
		boolean kicked = false;
		StringBuilder data = UrlBuilder.of("https://www.chat-host.example/ajaxchat/rpcservice/jsonrpcserver.php",
				"?data[method]=controller_ajaxchat.kickUser&data[licence][]=&data[licence][]=");

		data.append(getPk());

		data.append("&data[id][]=");
		data.append(nextRequestId());

		data.append("&data[params][0][channel]=");
		data.append(request.channel);

		data.append("&data[params][0][userID]=");
		data.append(String.valueOf(request.userId));

		data.append("&data[params][0][userName]=");
		// The name is free text, so it is percent-encoded with Uri.encode to keep characters such
		// as & or = from splitting the query.
		data.append(Uri.encode(request.userName));

		data.append("&data[params][0][userRole]=");
		data.append(String.valueOf(request.userRole));

		data.append("&data[params][0][kickUserID]=");
		data.append(String.valueOf(request.kickUserId));

		String responseBody = this.fetchBody(data.toString());
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseBody);
				JSONObject resultObject = jsonObject.getJSONObject("result");
				if (resultObject != null) {
					// kicked must equal 1. Otherwise the reply's errorMessage, or null, goes to
					// the inherited errorMessage field.
					int retVal = optIntOr(resultObject, "kicked", 0);
					kicked = retVal == 1;
					if (!kicked) {
						errorMessage = optStringOr(resultObject, "errorMessage", null);
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "doInBackground: ", e);
			}
		}
		return kicked;
	}
}
