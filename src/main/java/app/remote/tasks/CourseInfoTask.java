/*
 * Fetches the module list of one lesson from the course RPC service and turns the JSON "result"
 * array into Module objects, each with its units, tests, assignments and tasks. The Lesson passed
 * as the first argument supplies the request parameter, and its started and submitted flags decide
 * which parts are read and which test fields are filled. doInBackground returns the list, which
 * may be partial if parsing fails partway.
 */
package app.remote.tasks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.Assignment;
import app.model2.Lesson;
import app.model2.Module;
import app.model2.Task;
import app.model2.Test;
import app.model2.Unit;

public abstract class CourseInfoTask extends RpcTask2 {
    public final static String logTag = CourseInfoTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object... objects) {
        // The first argument must be a Lesson; its duration field is the value sent in the
        // request's params slot below.
        Lesson lesson = (Lesson)objects[0];
        ArrayList<Module> modules = new ArrayList<Module>();
        try {
            // If fetchBody returns null, nothing is parsed and the empty list is returned; getPk
            // and nextRequestId fill the licence and id slots of the query.
            String data = fetchBody("https://www2.courses.example/dl/service/RPCHandler.php"
                    + "?data[method]=JsonPregledKursa.getCoursInfo&data[licence][]=&data[licence][]="
                    + getPk()
                    + "&data[id][]="
                    + nextRequestId()
                    + "&data[params][]="
                    + lesson.duration);
            if (data != null) {
                // getJSONArray throws JSONException when "result" is missing or not an array, so
                // that case ends in the catch below with an empty list.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // A module is added only at the end of its iteration, so one that fails
                        // partway is dropped while earlier modules are kept.
                        Module module = new Module();
                        module.id = InstrumentManager.optInt(jo, "ID");
                        module.name = InstrumentManager.optString(jo, "Naziv");
                        module.description = InstrumentManager.optString(jo, "Opis");
                        module.hasRepo = jo.optBoolean("hasRepo");
                        // Units are read only for a lesson that is neither started nor submitted;
                        // otherwise module.units stays empty.
                        if (!lesson.started) {
                            if (!lesson.submitted) {
                                JSONArray units = jo.getJSONArray("jediniceModula");
                                if (units != null) {
                                    for (int j = 0; j < units.length(); j++) {
                                        JSONObject unit = units.getJSONObject(j);
                                        Unit unitInfo = new Unit();
                                        unitInfo.id = InstrumentManager.optInt(unit, "jedinicaID");
                                        unitInfo.name = InstrumentManager.optString(unit, "jedinicaNaziv");
                                        unitInfo.openCount = InstrumentManager.optInt(unit, "jedinicaBrojOtvaranja");
                                        module.units.add(unitInfo);
                                    }
                                }
                            }
                        }
                        // The "test" key must be present, because a missing array throws and ends
                        // parsing of this module and all later ones.
                        JSONArray tests = jo.getJSONArray("test");
                        if (tests != null) {
                            for (int j = 0; j < tests.length(); j++) {
                                JSONObject test = tests.getJSONObject(j);
                                Test t = new Test();
                                // A started lesson reads the id, group and progress fields of each
                                // test; an unstarted one reads only name, module id, link, type
                                // and points achieved, leaving the others unset here.
                                if (lesson.started) {
                                    t.id = InstrumentManager.optInt(test, "id");
                                    t.type = InstrumentManager.optInt(test, "vrstaTesta");
                                    t.name = InstrumentManager.optString(test, "naziv");
                                    t.moduleId = InstrumentManager.optInt(test, "IDIstorijaTestoviModul");
                                    t.link = InstrumentManager.optString(test, "link");
                                    t.moduleGroupId = InstrumentManager.optInt(test, "IDIKST");
                                    t.opened = InstrumentManager.optInt(test, "otvaran");
                                    t.finished = InstrumentManager.optInt(test, "zavrsen");
                                } else {
                                    t.name = InstrumentManager.optString(test, "naziv");
                                    t.moduleId = InstrumentManager.optInt(test, "IDIstorijaTestoviModul");
                                    t.link = InstrumentManager.optString(test, "link");
                                    t.type = InstrumentManager.optInt(test, "vrstaTesta");
                                    t.achieved = InstrumentManager.optInt(test, "osvojeno");
                                }
                                // Both branches leave the test marked as not yet loaded with its
                                // own details.
                                t.dataLoaded = false;
                                module.tests.add(t);
                            }
                        }

                        JSONArray assignments = jo.getJSONArray("assignment");
                        if (assignments == null) {
                            assignments = new JSONArray();
                        }
                        for (int j = 0; j < assignments.length(); j++) {
                            JSONObject assignment = assignments.getJSONObject(j);
                            Assignment a = new Assignment();
                            a.id = assignment.optInt("IDIstorijaAssignment");
                            a.name = assignment.optString("naziv");
                            // The status value is stored in sortOrder and also drives the filter
                            // below: only entries with status 0, or with no status since optInt
                            // then gives 0, are kept.
                            a.sortOrder = assignment.optInt("status");
                            assignment.optBoolean("jePrihvacen");
                            if (a.sortOrder == 0) {
                                module.assignments.add(a);
                            }
                        }

                        JSONArray tasks = jo.getJSONArray("task");
                        if (tasks == null) {
                            tasks = new JSONArray();
                        }
                        for (int j = 0; j < tasks.length(); j++) {
                            JSONObject task = tasks.getJSONObject(j);
                            Task t = new Task();
                            t.id = task.optInt("IDIStorijaTask");
                            t.name = task.optString("naziv");
                            // Same filter as for assignments: a task with status 1 is skipped,
                            // while one with status 0 or no status is added.
                            int status = task.optInt("status");
                            if (status == 0) {
                                module.tasks.add(t);
                            }
                        }

                        modules.add(module);
                    }
                }
            }
        } catch (JSONException e) {
            // On any parse error the modules gathered so far are still returned.
            Log.e(logTag, "doInBackground: ", e);
        }
        return modules;
    }
}
