/*
 * Fetches the signed-in user's chat identity for one chat session with a GET JSON-RPC call and
 * maps the reply's result object to a ChatUser. Subclasses must supply getContext, which getPk
 * needs. The query string is built by hand and fetched through fetchBody. Null comes back when
 * there is no body, when the result is JSON null, or when the JSON can't be parsed.
 */
package app.remote.tasks;

import static app.instrument.InstrumentManager.optInt;
import static app.instrument.InstrumentManager.optIntOr;
import static app.instrument.InstrumentManager.optString;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;
import app.model2.ChatSession;
import app.model2.ChatUser;

public abstract class ChatLoader extends RpcTask2<ChatSession, Integer, ChatUser> {

    public static final String TAG = ChatLoader.class.getSimpleName();

    @Override
    public ChatUser doInBackground(ChatSession... params) {
        ChatSession chatSession = params[0];
        StringBuilder data = UrlBuilder.of("https://www.chat-host.example/ajaxchat/rpcservice/jsonrpcserver.php",
                "?data[method]=controller_ajaxchat.getChat&data[licence][]=&data[licence][]=");

        // The stored pk is sent twice: here as the second licence value, and below again as params
        // pk.
        data.append(getPk());

        data.append("&data[id][]=");
        data.append(nextRequestId());

        data.append("&data[params][0][id]=");
        data.append(String.valueOf(chatSession.id));

        data.append("&data[params][0][pk]=");
        data.append(getPk());

        String responseBody = fetchBody(data.toString());
        ChatUser chatUser = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // A JSON null result leaves chatUser null, so callers must handle a null return.
                if (!jsonObject.isNull("result")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result != null) {
                        chatUser = new ChatUser();
                        chatUser.userId = optInt(result, "userID");
                        chatUser.userName = optString(result, "userName");
                        // A reply without userRole gives role 1.
                        chatUser.userRole = optIntOr(result, "userRole", 1);
                        chatUser.channel = optString(result, "channel");
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "doInBackground: ", e);
            }
        }
        return chatUser;
    }


}
