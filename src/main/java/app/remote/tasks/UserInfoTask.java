/*
 * Fetches the user's summary counts from getUserInfo and stores them in public fields on the task
 * itself. doInBackground always returns null, so callers read the fields instead.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;

public abstract class UserInfoTask extends RpcTask2 {
    public static final String logTag = UserInfoTask.class.getSimpleName();

    /**
     * Each counter keeps its previous value, 0 at first, when the request or parsing fails.
     */
    public int activeCourseCount;
    public int newMessageCount;
    public int obligationCount;
    public int chatConsultationCount;
    public int liveClassCount;

    @Override
    public Object doInBackground(Object... objects) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://www2.courses.example/dl/service/RPCHandler.php");
        sb.append("?data[method]=UserInfoServis.getUserInfo&data[licence][]=&data[licence][]=");
        sb.append(getPk());
        sb.append("&data[id][]=");
        sb.append(nextRequestId());
        sb.append("&data[params][]=");
        String dt = fetchBody(sb.toString());
        if (dt != null) {
            try {
                JSONObject resp = new JSONObject(dt);
                JSONObject result = resp.getJSONObject("result");
                if (result != null) {
                    activeCourseCount = InstrumentManager.optIntOr(result, "brojAktivnihKurseva", 0);
                    newMessageCount = InstrumentManager.optIntOr(result, "brojNovihPoruka", 0);
                    chatConsultationCount = InstrumentManager.optIntOr(result, "BrojZakazanihChatKonsultacija", 0);
                    liveClassCount = InstrumentManager.optIntOr(result, "BrojZakazanihLiveClassPredavanja", 0);

                    // brojObaveza is required; if it is missing, the four counts above are already
                    // set but obligationCount keeps its old value.
                    JSONObject brObaveza = result.getJSONObject("brojObaveza");
                    // Sums the three obligation kinds; for example, test 2, assignment 1 and no
                    // task key give 3.
                    obligationCount = InstrumentManager.optIntOr(brObaveza, "test", 0)
                        + InstrumentManager.optIntOr(brObaveza, "assignment", 0)
                        + InstrumentManager.optIntOr(brObaveza, "task", 0);
                }
            } catch (JSONException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }
        return null;
    }

    /**
     * Overrides the callback prefix for the getUserInfo request.
     */
    @Override
    public String getCallbackPrefix() {
        return "jsonpCallbackGetUserInfo";
    }
}
