/*
 * Sends a delete request for one chat message to the chat JSON-RPC endpoint and reports whether
 * the server confirmed it. doInBackground builds the query from the message's channel, user fields
 * and id, then fetches it through the inherited fetchBody. It returns true only when
 * result.deleted is 1. Otherwise it stores the server's errorMessage in the inherited errorMessage
 * field.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.StringUtils;
import app.model2.ChatMessage;
import app.binding.UrlBuilder;

import app.instrument.InstrumentManager;

public abstract class DeleteChatMessageTask extends RpcTask2 {

    @Override
    public Object doInBackground(Object[] params) {
        ChatMessage[] messages = (ChatMessage[]) params;
        boolean res = false;
        // Only the first message is used, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        ChatMessage message = messages[0];
        StringBuilder url = UrlBuilder.concat("https://www.chat.example/ajaxchat/rpcservice/jsonrpcserver.php", "?data[method]=controller_ajaxchat.deleteMessage&data[licence][]=&data[licence][]=");
        url.append(getPk());
        url.append("&data[id][]=");
        url.append(nextRequestId());
        url.append("&data[params][0][channel]=");
        url.append(message.channel);
        url.append("&data[params][0][userID]=");
        url.append(String.valueOf(message.userId));
        url.append("&data[params][0][userName]=");
        StringUtils.appendPair(message.userName, url, "&data[params][0][userRole]=");
        url.append(String.valueOf(message.userRole));
        url.append("&data[params][0][id]=");
        url.append(String.valueOf(message.id));

        String body = fetchBody(url.toString());
        if (body != null) {
            try {
                JSONObject result = (new JSONObject(body)).getJSONObject("result");
                if (result != null) {
                    // A missing "deleted" key counts as 0, so the result is false.
                    res = InstrumentManager.optIntOr(result, "deleted", 0) == 1;
                    if (!res) {
                        errorMessage = InstrumentManager.optStringOr(result, "errorMessage", null);
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON, or has no "result" object, is only logged, and
                // the task returns false.
                Log.e("DlsChatDeleteMessageTas", "doInBackground: ", e);
            }
        }
        return res;
    }
}
