/*
 * Sends a support email request and reports whether the server accepted it. The query carries the
 * subject, the message, the sender's kindOfUser and the fixed value Android as consecutive
 * positional params. The returned Boolean is true only when the reply's result reads as true.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.StringUtils;
import app.binding.UrlBuilder;
import app.model2.EmailRequest;

public abstract class SendEmailTask extends RpcTask2 {

    public static final String TAG10 = SendEmailTask.class.getSimpleName();


    @Override
    public Object doInBackground(Object[] params) {
        // Only the first EmailRequest in params is used.
        EmailRequest mr = ((EmailRequest[])params)[0];
        StringBuilder url = UrlBuilder.begin("https://www2.course-portal.example/dl/service/RPCHandler.php",
                "?data[method]=KontaktServis.sendEmailToSupport&data[licence][]=&data[licence][]=");
        url.append(getPk());
        url.append("&data[id][]=");
        url.append(nextRequestId());
        url.append("&data[params][]=");
        StringUtils.appendTo(mr.subject, url, "&data[params][]=");
        StringUtils.appendTo(mr.message, url, "&data[params][]=");
        String jsonBody = fetchBody(url.append(mr.kindOfUser).append("&data[params][]=Android").toString());
        
        // Stays false when no body arrives, when result is null or missing, or when parsing fails.
        boolean result = false;
        if(null!=jsonBody){
            try {
                JSONObject mainJsonObject = new JSONObject(jsonBody);
                if(!mainJsonObject.isNull("result")){
                    result = mainJsonObject.getBoolean("result");
                }
            } catch (JSONException e) {
                Log.e(TAG10, "doInBackground: ", e);
            }
        }
        return result;
    }


	@Override
	public String getCallbackPrefix() {
		return "jsonpCallbackSendEmail";
	}
}
