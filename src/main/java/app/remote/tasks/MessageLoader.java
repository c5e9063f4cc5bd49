/*
 * Fetches one channel's chat messages for a user from the chat service and maps each entry of the
 * reply's messages array to a ChatMessage in array order. Failures return the list built so far.
 * It may be empty, or, when one entry fails to parse, hold the entries before it.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optInt;
import static app.instrument.InstrumentManager.optString;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;
import app.model2.ChatMessage;

public abstract class MessageLoader extends RpcTask2<ForumApi.MessagesRequest, Integer, List<ChatMessage>> {

	public static final String TAG = MessageLoader.class.getSimpleName();

	@Override
	public List<ChatMessage> doInBackground(ForumApi.MessagesRequest... param) {
		ForumApi.MessagesRequest request = param[0];
		List<ChatMessage> result = new ArrayList<ChatMessage>();
		StringBuilder data = UrlBuilder.of("https://www.chat-host.example/ajaxchat/rpcservice/jsonrpcserver.php",
				"?data[method]=controller_ajaxchat.getMessages&data[licence][]=&data[licence][]=");

		data.append(getPk());

		data.append("&data[id][]=");
		data.append(nextRequestId());

		data.append("&data[params][0][channel]=");
		data.append(request.channel);

		data.append("&data[params][0][userID]=");
		data.append(String.valueOf(request.userId));

		String responseBody = fetchBody(data.toString());
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseBody);
				JSONObject resultObject = jsonObject.getJSONObject("result");
				if (resultObject != null) {
					// A reply without a messages array throws here, which yields an empty list.
					JSONArray jsonArray = resultObject.getJSONArray("messages");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jo2 = jsonArray.getJSONObject(i);
						ChatMessage message = new ChatMessage();
						// Keys in each message are lowercase (userid, username, userrole), unlike
						// getChat's userID and userName.
						message.id = optInt(jo2, "id");
						message.userId = optInt(jo2, "userid");
						message.userName = optString(jo2, "username");
						message.userRole = optInt(jo2, "userrole");
						String channelId = optString(jo2, "channel");
						message.text = optString(jo2, "text");
						// time is kept as the string the server sends and is not parsed.
						message.time = optString(jo2, "time");
						result.add(message);
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "doInBackground: ", e);
			}
		}
		return result;
	}


}
