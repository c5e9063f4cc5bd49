/*
 * Fetches the tutors and the course, module and unit tree from the getDataForMessage service and
 * packs them into a MessageData created through getClient(). Tutors come from the "voditelj" array
 * and courses from the "kursevi" object, whose keys are walked with names(). Each course becomes a
 * Lesson whose entries are Modules holding Units. The return is null when the body is missing,
 * when "result" is null (the error text then goes to errorMessage), or when "result" is an empty
 * object.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.Lesson;
import app.model2.Module;
import app.model2.Tutor;
import app.model2.Unit;

public abstract class MessagesDataTask extends RpcTask2 {

    @Override
    public Object doInBackground(Object... objects) {
        ForumApi.MessageData data = null;
        StringBuilder sb = new StringBuilder();
        sb.append("https://www2.courses.example/dl/service/RPCHandler.php");
        sb.append("?data[method]=JsonPregledPoruka.getDataForMessage&data[licence][]=&data[licence][]=");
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
                    // An empty result object leaves data null, so callers see the same null as for
                    // a failed request.
                    if (res.length() != 0) {
                        data = getClient().new MessageData();
                        JSONArray tutors = res.getJSONArray("voditelj");
                        for (int i = 0; i < tutors.length(); i++) {
                            JSONObject o = tutors.getJSONObject(i);
                            Tutor tutor = new Tutor();
                            // These use the strict getters, so a tutor missing ID, Ime or IDKurs
                            // throws and ends all parsing, leaving whatever was filled so far.
                            tutor.id = o.getInt("ID");
                            tutor.name = o.getString("Ime");
                            tutor.courseId = o.getInt("IDKurs");
                            data.tutors.add(tutor);
                        }
                        JSONObject kursevi = res.getJSONObject("kursevi");
                        // names() gives null for an object with no keys, hence the check; an empty
                        // course object yields no lessons.
                        JSONArray keys = kursevi.names();
                        if (keys != null) {
                            for (int i = 0; i < keys.length(); i++) {
                                JSONObject o = kursevi.getJSONObject(keys.getString(i));
                                Lesson lesson = new Lesson();
                                lesson.id = o.getInt("ID");
                                lesson.title = o.getString("Ime");
                                // A "moduli" value that is not an object, such as an array, is
                                // treated as having no modules, but a missing key still throws
                                // from get.
                                JSONObject moduli = o.get("moduli") instanceof JSONObject ? o.getJSONObject("moduli") : new JSONObject();
                                JSONArray moduleKeys = moduli.names();
                                if (moduleKeys == null) {
                                    moduleKeys = new JSONArray();
                                }
                                for (int j = 0; j < moduleKeys.length(); j++) {
                                    JSONObject module = moduli.getJSONObject(moduleKeys.getString(j));
                                    Module entry = new Module();
                                    entry.id = module.getInt("ID");
                                    entry.name = module.getString("ImeModula");
                                    JSONArray units = module.getJSONArray("jedinice");
                                    for (int k = 0; k < units.length(); k++) {
                                        JSONObject unitObject = units.getJSONObject(k);
                                        Unit unit = new Unit();
                                        unit.id = unitObject.getInt("ID");
                                        unit.name = unitObject.getString("ImeJedinice");
                                        entry.units.add(unit);
                                    }
                                    lesson.entries.add(entry);
                                }
                                data.lessons.add(lesson);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // The log uses a fixed tag because this class declares no logTag field; at this
                // point data may hold a partial tree, and it is returned as is.
                Log.e("DlsGetDataForMessageTas", "doInBackground: ", e);
            }
        }

        return data;
    }
}
