/*
 * Fetches a course's module structure from a remote RPC endpoint and parses the JSON into Module
 * objects with their units, tests, assignments and tasks. The request carries getPreferenceKey()
 * and the course's duration as parameters. The "result" array is then walked once per module. The
 * course's started and submitted flags decide whether units are read and which test fields are
 * taken. Any failure stops parsing, and the modules completed so far are returned.
 */
package app.course2;

import android.content.Context;
import android.util.Log;

import app.base.BaseLoader;
import app.model2.Assignment;
import app.model2.Lesson;
import app.model2.Module;
import app.model2.Task;
import app.model2.Test;
import app.model2.Unit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public final class VideoCourseInfoLoader extends BaseLoader {

    public final Lesson course;

    public VideoCourseInfoLoader(Context c, Lesson course) {
        super(c);
        this.course = course;
    }

    @Override
    public List<Module> loadInBackground() {
        List<Module> modules = new ArrayList<>();
        try {
            // The preference key and course.duration are embedded as query parameters. A null body
            // leaves responseString null and the returned list empty.
            ResponseBody responseBody = executeRequest("https://www2.school.example/lms/service/RPCHandler.php?data[method]=JsonPregledKursa.getCoursInfo&data[licence][]=&data[licence][]=" + getPreferenceKey() + "&data[id][]=1&data[params][]=" + this.course.duration).body();

            String responseString = null;
            if (responseBody != null) {
                responseString = responseBody.string();
            }
            if (responseString != null) {
                // Text that is not JSON, or JSON whose top level is not an object, throws a
                // runtime exception that the catch below handles.
                JsonObject jsonObject = new JsonParser().parse(responseString).getAsJsonObject();
                JsonObject requestParams = jsonObject;
                // A missing "result" gives null and an empty list. A "result" that exists but is
                // not an array throws a ClassCastException.
                JsonArray jsonArray = requestParams.getAsJsonArray("result");
                if (jsonArray != null) {
                    JsonArray moduleArray = jsonArray;
                    int n = moduleArray.size();
                    for (int i = 0; i < n; i++) {
                        Module module = new Module();
                        JsonArray jsonArray2 = moduleArray;
                        JsonObject moduleObject = jsonArray2.get(i).getAsJsonObject();

                        // Gson's get returns null for a missing key, so any absent field throws a
                        // NullPointerException here and ends all parsing.
                        module.id = moduleObject.get("ID").getAsInt();
                        module.name = moduleObject.get("Naziv").getAsString();
                        module.description = moduleObject.get("Opis").getAsString();
                        module.hasRepo = moduleObject.get("hasRepo").getAsBoolean();

                        Lesson lesson = this.course;
                        // Units are read only for a course that is neither started nor submitted.
                        // Otherwise module.units keeps whatever Module starts with.
                        if (!lesson.started && !lesson.submitted) {

                            JsonArray unitArray = moduleObject.getAsJsonArray("jediniceModula");
                            if (unitArray != null) {
                                JsonArray unitArray2 = unitArray;
                                int m = unitArray2.size();
                                for (int j = 0; j < m; j++) {
                                    Unit unit = new Unit();
                                    JsonObject unitObject = unitArray2.get(j).getAsJsonObject();
                                    unit.id = unitObject.get("jedinicaID").getAsInt();
                                    unit.name = unitObject.get("jedinicaNaziv").getAsString();
                                    unit.openCount = unitObject.get("jedinicaBrojOtvaranja").getAsInt();
                                    module.units.add((Unit) unit);
                                }
                            }
                        }

                        JsonArray testArray = moduleObject.getAsJsonArray("test");
                        if (testArray != null) {
                            JsonArray testArray2 = testArray;
                            int k = testArray2.size();
                            for (int j = 0; j < k; j++) {
                                Test test = new Test();
                                JsonObject testObject = testArray2.get(j).getAsJsonObject();
                                // A started course reads id, opened, finished and moduleGroupId. A
                                // course not started reads achieved instead. Both read name,
                                // moduleId, link and type.
                                if (this.course.started) {
                                    test.id = testObject.get("id").getAsInt();
                                    test.type = testObject.get("vrstaTesta").getAsInt();
                                    test.name = testObject.get("naziv").getAsString();
                                    test.moduleId = testObject.get("IDIstorijaTestoviModul").getAsInt();
                                    test.link = testObject.get("link").getAsString();
                                    test.moduleGroupId = testObject.get("IDIKST").getAsInt();
                                    test.opened = testObject.get("otvaran").getAsInt();
                                    test.finished = testObject.get("zavrsen").getAsInt();
                                } else {
                                    test.name = testObject.get("naziv").getAsString();
                                    test.moduleId = testObject.get("IDIstorijaTestoviModul").getAsInt();
                                    test.link = testObject.get("link").getAsString();
                                    test.type = testObject.get("vrstaTesta").getAsInt();
                                    test.achieved = testObject.get("osvojeno").getAsInt();
                                }

                                test.dataLoaded = false;
                                module.tests.add((Test) test);
                            }
                        }

                        JsonArray assignmentArray = moduleObject.getAsJsonArray("assignment");
                        // A missing array is replaced by an empty one, so the loop runs zero times
                        // instead of throwing.
                        if (assignmentArray == null) {
                            assignmentArray = new JsonArray();
                        }
                        JsonArray assignmentArray2 = assignmentArray;
                        int iterations = assignmentArray2.size();
                        for (int i2 = 0; i2 < iterations; i2++) {
                            Assignment assignment = new Assignment();
                            JsonObject assignmentObject = assignmentArray2.get(i2).getAsJsonObject();
                            assignment.id = assignmentObject.get("IDIstorijaAssignment").getAsInt();
                            assignment.name = assignmentObject.get("naziv").getAsString();
                            // The status is stored in sortOrder, and only status 0 is kept. For
                            // example, statuses 0, 1, 0 keep the first and third assignments.
                            assignment.sortOrder = assignmentObject.get("status").getAsInt();
                            // The value is discarded, but the read still throws if "jePrihvacen"
                            // is absent or null, which aborts the whole parse.
                            assignmentObject.get("jePrihvacen").getAsBoolean();
                            if (assignment.sortOrder == 0) {
                                module.assignments.add((Assignment) assignment);
                            }
                        }


                            JsonArray taskArray = moduleObject.getAsJsonArray("task");
                            if (taskArray == null) {
                                taskArray = new JsonArray();
                            }
                            JsonArray taskArray2 = taskArray;
                            int size = taskArray2.size();
                            for (int i3 = 0; i3 < size; i3++) {
                                Task task = new Task();
                                JsonObject taskObject = taskArray2.get(i3).getAsJsonObject();
                                task.id = taskObject.get("IDIStorijaTask").getAsInt();
                                task.name = taskObject.get("naziv").getAsString();
                                // Only tasks with status 0 are kept; the status itself is not
                                // stored on the task.
                                if (taskObject.get("status").getAsInt() == 0) {
                                    module.tasks.add((Task) task);
                                }
                            }
                            // A module is added only after all its parts have parsed. A failure
                            // partway drops that module and every later one.
                            modules.add((Module) module);
                        }
                    }
                }


        } catch (IOException | RuntimeException e) {
            // IOException and runtime failures (unparsable JSON, a missing or null field) are only
            // logged. The caller gets whatever modules were parsed before the failure, never the
            // exception.
            Log.e("VideoCourseInfoLoader", "doInBackground: ", e);
        }


        return modules;
    }
}
