/*
 * Sends a chat message to a channel through the chat service's GET RPC, with the author's id, name
 * and role alongside the text, and returns whether the reply reports it sent. A missing body or
 * unparseable JSON gives false and leaves errorMessage as it was.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optIntOr;
import static app.instrument.InstrumentManager.optStringOr;

import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;

public abstract class SendMessageTask extends RpcTask2<ForumApi.SendMessageRequest, Integer, Boolean> {

	public static final String TAG = SendMessageTask.class.getSimpleName();

	@Override
	public Boolean doInBackground(ForumApi.SendMessageRequest... params) {
		ForumApi.SendMessageRequest request = params[0];
		boolean sent = false;
		StringBuilder data = UrlBuilder.of("https://www.chat-host.example/ajaxchat/rpcservice/jsonrpcserver.php",
				"?data[method]=controller_ajaxchat.sendMessage&data[licence][]=&data[licence][]=");

		data.append(getPk());

		data.append("&data[id][]=");
		data.append(nextRequestId());

		data.append("&data[params][0][channel]=");
		data.append(request.channel);

		data.append("&data[params][0][userID]=");
		data.append(String.valueOf(request.userId));

		data.append("&data[params][0][userName]=");
		data.append(Uri.encode(request.userName));

		data.append("&data[params][0][userRole]=");
		data.append(String.valueOf(request.userRole));

		// Both the name and the message text are percent-encoded, since free text may hold &, = or
		// spaces that would otherwise break the query.
		data.append("&data[params][0][text]=");
		data.append(Uri.encode(request.text));

		String responseBody = this.fetchBody(data.toString());
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseBody);
				JSONObject resultObject = jsonObject.getJSONObject("result");
				if (resultObject != null) {
					// sent must be exactly 1, and a missing field counts as 0. On failure the
					// server's errorMessage, or null, is kept for the caller.
					int retVal = optIntOr(resultObject, "sent", 0);
					sent = retVal == 1;
					if (!sent) {
						errorMessage = optStringOr(resultObject, "errorMessage", null);
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "doInBackground: ", e);
			}
		}
		return sent;
	}
}
