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

import ce.j_2;
import ce.p_2;
import ce.r_2;
import ce.v_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nf.c0_2;

/**
 * Fetches one course's modules, each with units, tests, assignments and tasks, from the RPC
 * endpoint.
 */
public final class VideoCourseInfoLoader extends BaseLoader {

    public final Lesson course;

    public VideoCourseInfoLoader(Context c, Lesson course) {
        super(c);
        this.course = course;
    }

    @Override
    public List<Module> i() {
        List<Module> modules = new ArrayList<>();
        try {
            // course.duration is sent as the request parameter; the pager adapter passes the same
            // field as the course history id.
            c0_2 responseBody = executeRequest("https://www2.school.example/lms/service/RPCHandler.php?data[method]=JsonPregledKursa.getCoursInfo&data[licence][]=&data[licence][]=" + getPreferenceKey() + "&data[id][]=1&data[params][]=" + this.course.duration).v;

            // A null body leaves the result empty rather than failing.
            String responseString = null;
            if (responseBody != null) {
                responseString = responseBody.string();
            }
            if (responseString != null) {
                p_2 jsonObject = new r_2().a(responseString).i();
                p_2 requestParams = jsonObject;
                j_2 jsonArray = requestParams.t("result");
                // A response without "result" yields an empty list.
                if (jsonArray != null) {
                    j_2 moduleArray = jsonArray;
                    int n = moduleArray.size();
                    for (int i = 0; i < n; i++) {
                        Module module = new Module();
                        j_2 jsonArray2 = moduleArray;
                        p_2 moduleObject = jsonArray2.n(i).i();

                        module.id = moduleObject.s("ID").e();
                        module.name = moduleObject.s("Naziv").m();
                        module.description = moduleObject.s("Opis").m();
                        module.hasRepo = moduleObject.s("hasRepo").a();

                        Lesson lesson = this.course;
                        // Units are read only when the course is neither started nor submitted.
                        // Otherwise modules have no units, and the modules adapter shows no
                        // children.
                        if (!lesson.started && !lesson.submitted) {

                            j_2 unitArray = moduleObject.t("jediniceModula");
                            if (unitArray != null) {
                                j_2 unitArray2 = unitArray;
                                int m = unitArray2.size();
                                for (int j = 0; j < m; j++) {
                                    Unit unit = new Unit();
                                    p_2 unitObject = unitArray2.n(j).i();
                                    unit.id = unitObject.s("jedinicaID").e();
                                    unit.name = unitObject.s("jedinicaNaziv").m();
                                    unit.openCount = unitObject.s("jedinicaBrojOtvaranja").e();
                                    module.units.add((Unit) unit);
                                }
                            }
                        }

                        j_2 testArray = moduleObject.t("test");
                        if (testArray != null) {
                            j_2 testArray2 = testArray;
                            int k = testArray2.size();
                            for (int j = 0; j < k; j++) {
                                Test test = new Test();
                                p_2 testObject = testArray2.n(j).i();
                                // Started courses get id, opened and finished values. Other
                                // courses get the achieved value instead, and their id is left
                                // unset. Both paths set name, module id, link and type.
                                if (this.course.started) {
                                    test.id = testObject.s("id").e();
                                    test.type = testObject.s("vrstaTesta").e();
                                    test.name = testObject.s("naziv").m();
                                    test.moduleId = testObject.s("IDIstorijaTestoviModul").e();
                                    test.link = testObject.s("link").m();
                                    test.moduleGroupId = testObject.s("IDIKST").e();
                                    test.opened = testObject.s("otvaran").e();
                                    test.finished = testObject.s("zavrsen").e();
                                } else {
                                    test.name = testObject.s("naziv").m();
                                    test.moduleId = testObject.s("IDIstorijaTestoviModul").e();
                                    test.link = testObject.s("link").m();
                                    test.type = testObject.s("vrstaTesta").e();
                                    test.achieved = testObject.s("osvojeno").e();
                                }

                                // Only summary fields are set here; no questions are read from
                                // this response.
                                test.dataLoaded = false;
                                module.tests.add((Test) test);
                            }
                        }

                        j_2 assignmentArray = moduleObject.t("assignment");
                        // A missing array is treated as empty.
                        if (assignmentArray == null) {
                            assignmentArray = new j_2();
                        }
                        j_2 assignmentArray2 = assignmentArray;
                        int iterations = assignmentArray2.size();
                        for (int i2 = 0; i2 < iterations; i2++) {
                            Assignment assignment = new Assignment();
                            p_2 assignmentObject = assignmentArray2.n(i2).i();
                            assignment.id = assignmentObject.s("IDIstorijaAssignment").e();
                            assignment.name = assignmentObject.s("naziv").m();
                            // "status" is stored in sortOrder, and only assignments with status 0
                            // are kept.
                            assignment.sortOrder = assignmentObject.s("status").e();
                            assignmentObject.s("jePrihvacen").a();
                            if (assignment.sortOrder == 0) {
                                module.assignments.add((Assignment) assignment);
                            }
                        }


                            j_2 taskArray = moduleObject.t("task");
                            if (taskArray == null) {
                                taskArray = new j_2();
                            }
                            j_2 taskArray2 = taskArray;
                            int size = taskArray2.size();
                            for (int i3 = 0; i3 < size; i3++) {
                                Task task = new Task();
                                p_2 taskObject = taskArray2.n(i3).i();
                                task.id = taskObject.s("IDIStorijaTask").e();
                                task.name = taskObject.s("naziv").m();
                                // Only tasks with status 0 are kept.
                                if (taskObject.s("status").e() == 0) {
                                    module.tasks.add((Task) task);
                                }
                            }
                            // A module is added only after all its parts parse. An exception
                            // partway through keeps earlier modules and drops this one.
                            modules.add((Module) module);
                        }
                    }
                }


        } catch (IOException | v_2 e) {
            // IOException and v_2 failures are only logged. The caller gets whatever modules were
            // parsed before the failure, never the exception.
            Log.e("VideoCourseInfoLoader", "doInBackground: ", e);
        }


        // Never null; empty on any early exit.
        return modules;
    }
}
