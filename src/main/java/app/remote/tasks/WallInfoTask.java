/*
 * Runs one of two RPC requests, chosen by the mode passed to the constructor. Mode 0 checks a wall
 * post's options and returns a Boolean; any other mode fetches the playback data of an archived
 * live class and returns an ArchivedClassInfo. doInBackground stores the first argument in the
 * public params field before sending, and getCallbackPrefix picks its value from the same mode.
 */
package app.remote.tasks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.ArchivedClassInfo;
import app.model2.ArchivedLiveClass;
import app.model2.EduWallPost;

public abstract class WallInfoTask extends RpcTask2 {

    /**
     * Holds the first argument of the last doInBackground call, an EduWallPost in mode 0 and an
     * ArchivedLiveClass otherwise; it stays set after the call returns.
     */
    public Object params;
    /**
     * Fixed at construction; both doInBackground and getCallbackPrefix branch on it.
     */
    public final int mode;

    public WallInfoTask(int mode) {
        this.mode = mode;
    }

    @Override
    public Object doInBackground(Object[] tasks) {
        // Mode 0 expects an EduWallPost[] and every other mode an ArchivedLiveClass as the first
        // argument. Either needs at least one element.
        switch (mode) {
            case 0: {
                EduWallPost[] tmp = (EduWallPost[]) tasks;
                params = tmp[0];
                Boolean error = Boolean.FALSE;
                String response = fetchBody("https://www2.course-platform.example/portal/service/RPCHandler.php?data[method]=WallServis.checkPostOptions&data[licence][]=&data[licence][]=" + getPk() + "&data[id][]=" + nextRequestId() + "&data[params][postId]=" + String.valueOf(((EduWallPost) params).id));
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // getJSONObject throws on a missing or null result, and the catch turns
                        // that into a FALSE return.
                        JSONObject result = json.getJSONObject("result");
                        // The error flag is taken only when the reply's idPost equals the queried
                        // id; for example, asking for post 42 and getting idPost 41 leaves the
                        // result FALSE.
                        if (result != null && result.has("idPost") && InstrumentManager.optInt(result, "idPost") == ((EduWallPost) params).id) {
                            error = InstrumentManager.optBoolean(result, "error");
                        }
                    } catch (JSONException e) {
                        Log.e("DlsEduWallCheckPostOpti", "doInBackground: ", e);
                    }
                }
                return error;
            }

            default: {
                Object[] tmp = tasks;
                params = tmp[0];
                // info starts as an empty ArchivedClassInfo, which is returned on a null body, a
                // null result or any parse error.
                ArchivedClassInfo info = new ArchivedClassInfo();
                try {
                    // id and streamName are appended as they are, without URL encoding.
                    String response = fetchBody("https://www2.course-platform.example/portal/service/RPCHandler.php?data[method]=LiveClassServis.getDataForLiveClassView&data[licence][]=&data[licence][]=" + getPk() + "&data[id][]=" + nextRequestId() + "&data[params][0][live_id]=" + ((ArchivedLiveClass) params).id + "&data[params][0][stream_name]=" + ((ArchivedLiveClass) params).streamName);
                    if (response != null) {
                        JSONObject json = new JSONObject(response);
                        if (!json.isNull("result")) {
                            JSONObject result = json.getJSONObject("result");
                            if (result != null) {
                                ArchivedClassInfo parsedInfo = new ArchivedClassInfo();
                                InstrumentManager.optString(result, "hash");
                                InstrumentManager.optString(result, "suffix");
                                parsedInfo.streamName = InstrumentManager.optString(result, "stream_name");
                                InstrumentManager.optString(result, "rtmp_link");
                                InstrumentManager.optBoolean(result, "is_mp4");
                                ArrayList<String> fileNames = new ArrayList<>();
                                // getJSONArray throws if any of the three arrays is missing, and
                                // info then keeps its empty instance.
                                JSONArray strings = result.getJSONArray("file_names");
                                for (int i = 0; i < strings.length(); i++) {
                                    fileNames.add(strings.getString(i));
                                }
                                ArrayList<String> httpLinks = new ArrayList<>();
                                JSONArray strings2 = result.getJSONArray("http_links");
                                for (int i = 0; i < strings2.length(); i++) {
                                    httpLinks.add(strings2.getString(i));
                                }
                                // Only stream_name, http_links and rtsp_links reach the returned
                                // object.
                                parsedInfo.httpLinks = httpLinks;
                                ArrayList<String> rtspLinks = new ArrayList<>();
                                JSONArray strings3 = result.getJSONArray("rtsp_links");
                                for (int i = 0; i < strings3.length(); i++) {
                                    rtspLinks.add(strings3.getString(i));
                                }
                                parsedInfo.rtspLinks = rtspLinks;
                                // parsedInfo replaces info only after all three arrays have been
                                // read, so a failure partway through never returns half-filled
                                // data.
                                info = parsedInfo;
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e("DlsGetArchivedLiveClass", "doInBackground: ", e);
                }
                return info;
            }
        }
    }

    @Override
    public String getCallbackPrefix() {
        // Mode 1 gets its own prefix; mode 0 and every other mode use jsonpCallback.
        switch (mode) {
            case 0:
                return "jsonpCallback";
            case 1:
                return "jsonpCallbackLiveClassById";
            default:
                return "jsonpCallback";
        }
    }
}
