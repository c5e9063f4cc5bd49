/*
 * Loads the details of one task from the TaskServis service into the Task object passed in, and
 * returns that same object. Its description is wrapped in an HTML page whose stylesheet follows
 * the dark-theme preference. loaded becomes true only when the response holds an "istorija_task"
 * object.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.Task;

public abstract class TaskInfoTask extends RpcTask2 {
    public final static String logTag = TaskInfoTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object... objects) {
        // The varargs array itself is cast, so it must really be a Task[] at runtime; an Object[]
        // holding a Task would throw ClassCastException.
        Task task = ((Task[])objects)[0];

        StringBuilder sb = new StringBuilder();
        sb.append("https://www2.courses.example/dl/service/RPCHandler.php");
        sb.append("?data[method]=TaskServis.vratiTask&data[licence][]=&data[licence][]=");
        sb.append(getPk());
        sb.append("&data[id][]=");
        sb.append(nextRequestId());
        sb.append("&data[params][0][IDIstorijaTask]=");
        sb.append(task.id);

        String data = fetchBody(sb.toString());
        if (data != null) {
            try {
                JSONObject resp = new JSONObject(data);
                JSONObject result = resp.getJSONObject("result");
                if (result != null) {
                    // Without "istorija_task" the task comes back unchanged, with loaded left as
                    // it was.
                    if (result.has("istorija_task")) {
                        JSONObject istorijaTask = result.getJSONObject("istorija_task");
                        if (istorijaTask != null) {
                            task.name = InstrumentManager.optString(istorijaTask, "naziv");
                            task.description = wrapInHtml(InstrumentManager.optString(istorijaTask, "opis"));
                            task.answer = InstrumentManager.optString(istorijaTask, "odgovor");
                            task.fileName = InstrumentManager.optString(istorijaTask, "nazivFajla");
                            InstrumentManager.optInt(istorijaTask, "velicinaFajla");
                            task.status = istorijaTask.optInt("status");
                            task.loaded = true;
                        }
                    }
                }
            } catch (JSONException e) {
                // The task is still returned after a parse error, possibly with only some fields
                // updated.
                Log.e(logTag, "doInBackground: ", e);
            }
        }

        return task;
    }

    public final String wrapInHtml(String data) {
        // Reads the is_dark_theme preference, defaulting to false, to pick the dark-mode or normal
        // stylesheet folder; both use the same file name.
        final boolean isDarkTheme = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("is_dark_theme", false);
        return "<!DOCTYPE html><html lang=\"en\"><head>"
                + (isDarkTheme
                    ? "<link href=\"https://www.courses.example/dl/portal/views/default/css-dark-mode/style-"
                    : "<link href=\"https://www.courses.example/dl/portal/views/default/css/style-")
                + "iss" + ".css\" rel=\"stylesheet\">"
                + "</head><body>"
                + data
                + "</body></head></html>";
    }
}
