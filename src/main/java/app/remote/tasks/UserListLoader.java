/*
 * Fetches the users present in one chat channel, given as the only parameter, and maps each entry
 * of the reply's users array to a ChatUser in array order. A missing body, a reply without a users
 * array or bad JSON gives the list built so far, usually empty.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optInt;
import static app.instrument.InstrumentManager.optIntOr;
import static app.instrument.InstrumentManager.optString;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;
import app.model2.ChatUser;

public abstract class UserListLoader extends RpcTask2<String, Integer, List<ChatUser>> {

	public static final String TAG = UserListLoader.class.getSimpleName();

	@Override
	public List<ChatUser> doInBackground(String... params) {
		String channel = params[0];
		List<ChatUser> result = new ArrayList<ChatUser>();
		StringBuilder data = UrlBuilder.of("https://www.chat-host.example/ajaxchat/rpcservice/jsonrpcserver.php",
				"?data[method]=controller_ajaxchat.getUsers&data[licence][]=&data[licence][]=");

		data.append(getPk());

		data.append("&data[id][]=");
		data.append(nextRequestId());

		data.append("&data[params][0][channel]=");
		data.append(channel);

		String responseBody = this.fetchBody(data.toString());
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseBody);
				JSONObject resultObject = jsonObject.getJSONObject("result");
				if (resultObject != null) {
					JSONArray jsonArray = resultObject.getJSONArray("users");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jo2 = jsonArray.getJSONObject(i);
						ChatUser chatUser = new ChatUser();
						chatUser.userId = optInt(jo2, "userid");
						chatUser.userName = optString(jo2, "username");
						// A user without userrole gets role 1, the same default ChatLoader uses.
						// The id and name come from the lowercase keys userid and username.
						chatUser.userRole = optIntOr(jo2, "userrole", 1);
						result.add(chatUser);
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "doInBackground: ", e);
			}
		}
		return result;
	}
}
