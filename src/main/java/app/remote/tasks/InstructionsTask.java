/*
 * Requests the instruction documents for the user's group and collects their titles and file names
 * into an InstructionsData created through getClient(). The return is null when the body is
 * missing or the result is null, and in the latter case the server's error text goes to
 * errorMessage.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;

public abstract class InstructionsTask extends RpcTask2 {
    public final static String logTag = InstructionsTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object... objects) {
        // Stays null unless a result object arrives, so callers must handle a null return.
        ForumApi.InstructionsData data = null;
        StringBuilder sb = new StringBuilder();
        sb.append("https://www2.courses.example/dl/service/RPCHandler.php");
        sb.append("?data[method]=UputstvaServis.vratiUputstvaZaGrupu&data[licence][]=&data[licence][]=");
        sb.append(getPk());
        sb.append("&data[id][]=");
        sb.append(nextRequestId());
        sb.append("&data[params][]=");
        String dt = fetchBody(sb.toString());
        if (dt != null) {
            try {
                JSONObject resp = new JSONObject(dt);
                if (resp.isNull("result")) {
                    errorMessage = InstrumentManager.optString(resp, "error");
                } else {
                    JSONObject res = resp.getJSONObject("result");
                    if (res != null) {
                        // InstructionsData is an inner class of ForumApi, so it is created on the
                        // client instance.
                        data = getClient().new InstructionsData();
                        JSONArray uputstva = res.getJSONArray("uputstva");
                        for (int i = 0; i < uputstva.length(); i++) {
                            JSONObject uputstvo = uputstva.getJSONObject(i);
                            String naziv = InstrumentManager.optStringOr(uputstvo, "naziv", "");
                            String file = InstrumentManager.optStringOr(uputstvo, "file", "");
                            // Only entries with both a non-empty title and a non-empty file are
                            // kept, so titles and files stay index-aligned; an entry with a title
                            // but no file adds to neither list.
                            if (naziv.length() > 0 && file.length() > 0) {
                                data.titles.add(naziv);
                                data.files.add(file);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }

        return data;
    }
}
