/*
 * Sends a new forum post to the savePost service and reports, through a Boolean return, whether
 * the server answered with saved equal to 1.
 */
package app.remote.tasks;

import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;

public abstract class SavePostTask2 extends RpcTask2 {
    public final static String logTag = SavePostTask2.class.getSimpleName();

    @Override
    public Object doInBackground(Object... objects) {
        boolean result = false;
        // objects[0] must be a ForumApi.ForumPost, or the cast throws before any request.
        final ForumApi.ForumPost post = (ForumApi.ForumPost)objects[0];

        StringBuilder sb = new StringBuilder();
        sb.append("https://www2.courses.example/dl/service/RPCHandler.php");
        sb.append("?data[method]=JsonForum.savePost&data[licence][]=&data[licence][]=");
        sb.append(getPk());
        sb.append("&data[id][]=");
        sb.append(nextRequestId());
        sb.append("&data[params][0][IdTema]=");
        sb.append(String.valueOf(post.themeId));
        sb.append("&data[params][0][Id]=");
        sb.append(String.valueOf(0));
        sb.append("&data[params][0][Naziv]=");
        // Uri.encode percent-escapes the title and the content so characters such as &, = or
        // spaces in user text cannot break the query string.
        sb.append(Uri.encode(post.title));
        sb.append("&data[params][0][Opis]=");
        sb.append(Uri.encode(post.content));

        String data = fetchBody(sb.toString());
        if (data != null) {
            try {
                JSONObject resp = new JSONObject(data);
                JSONObject chatResult = resp.getJSONObject("result");
                if (chatResult != null) {
                    // optIntOr defaults to 0, so a missing saved field counts as failure, just as
                    // a null body or any parse error does.
                    if (InstrumentManager.optIntOr(chatResult, "saved", 0) == 1) {
                        result = true;
                    }
                }
            } catch (JSONException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }
        return result;
    }

    /**
     * Overrides the callback prefix for the savePost request.
     */
    @Override
    public String getCallbackPrefix() {
        return "jsonpCallbackSavePost";
    }
}
