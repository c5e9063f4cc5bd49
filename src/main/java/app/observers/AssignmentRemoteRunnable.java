/*
 * Runs one of two blocking web calls, chosen by which constructor set taskKind: posting an
 * assignment answer, or fetching a course's modules and parsing them into Module objects. Both
 * paths call execute() synchronously, wrap the outcome in a Result and hand it to the owning view
 * model with postValue, so the runnable must run on a background thread. Network exceptions become
 * Result.Error. Course JSON errors stop parsing, but the modules parsed so far are still posted.
 */
package app.observers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model2.Assignment;
import app.model2.Lesson;
import app.model2.Module;
import app.model2.Task;
import app.model2.Test;
import app.model2.Unit;

import app.base.ApiResult;


import app.coursedetails.AttachmentParser;
import app.coursedetails.CourseDetailsViewModel;

import app.repository.StatisticsNewRepository;

import app.state.Result;

import app.instrument.InstrumentManager;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class AssignmentRemoteRunnable implements Runnable {
    // 0 sends an assignment answer, 1 loads the course info
    public final int taskKind;
    /**
     * Either an AssignmentExecutionViewModel or a CourseDetailsViewModel; run casts it according
     * to taskKind, so it must match the constructor that set it.
     */
    public final Object owner;
    /**
     * The assignment id for kind 0, the course id for the course path.
     */
    public final int id;
    /**
     * The answer String for kind 0, or the Lesson for the course path.
     */
    public final Object payload;

    @Override
    public final void run() {
        try {
            int taskKind = this.taskKind;
            String body = null;
            Object result = null;
            // Only 0 is matched explicitly; any other value, including 1, takes the course path.
            switch (taskKind) {
                case 0:
                    {
                        AssignmentExecutionViewModel viewModel = (AssignmentExecutionViewModel) this.owner;
                        String answer = (String) this.payload;
                        int assignmentId = id;
                        Intrinsics.checkNotNullParameter(viewModel, "this$0");
                        Intrinsics.checkNotNullParameter(answer, "$assignmentAnswer");
                        StatisticsNewRepository repository = viewModel.repository;
                        Objects.requireNonNull(repository);
                        Response<ApiResult<Assignment>> response;
                        Result state;
                        try {
                            // execute() blocks until the server answers. Any exception from
                            // building or sending the call is caught below and posted as an Error
                            // to saveResult.
                            response = repository.service.getWebApi()
                                    .assignmentSendTask("AssignmentServis.posaljiAssignment", "", repository.service.getSavedKey(), 1, answer, assignmentId)
                                    .execute();
                        } catch (Throwable e) {
                            state = new Result.Error(e);
                            viewModel.saveResult.postValue(state);
                            return;
                        }
                        // A null body leaves result null.
                        ApiResult apiResult = response.body();
                        if (apiResult != null) {
                            result = (Assignment) apiResult.data;
                        }
                        // Also reached when the body parsed but carried no data, so both cases
                        // post the same IllegalStateException error.
                        if (result == null) {
                            state = new Result.Error(new IllegalStateException("Empty assignment response"));
                            viewModel.saveResult.postValue(state);
                            return;
                        }
                        state = new Result.Success<>(result);
                        viewModel.saveResult.postValue(state);
                        return;
                    }
                default:
                    {
                        CourseDetailsViewModel viewModel = (CourseDetailsViewModel) this.owner;
                        int courseId = id;
                        Lesson course = (Lesson) this.payload;
                        Intrinsics.checkNotNullParameter(viewModel, "this$0");
                        Intrinsics.checkNotNullParameter(course, "$course");
                        AttachmentParser repository = viewModel.courseDetailsRepository;
                        Objects.requireNonNull(repository);
                        Response<ResponseBody> response;
                        Result state;
                        try {
                            // Any exception from building or sending this call is posted as an
                            // Error to mutableSections, not to a save stream.
                            response = repository.api.getWebApi().getCourseInfo("JsonPregledKursa.getCoursInfo", "", repository.api.getSavedKey(), 1, courseId)
                                    .execute();
                        } catch (Throwable e) {
                            state = new Result.Error(e);
                            viewModel.mutableSections.postValue(state);
                            return;
                        }
                        // Created before the body check, so every path that reaches the final post
                        // sends a list, possibly empty.
                        ArrayList<Module> modules = new ArrayList<>();
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // string() reads the whole body. An IOException here is not caught
                            // locally and leaves through the outer catch, so nothing is posted to
                            // mutableSections.
                            body = responseBody.string();
                            result = body;
                        }
                        // With no body, parsing is skipped and an empty module list is still
                        // posted as Success.
                        if (result != null) {
                            try {
                                // A body that is not a JSON object with a result array throws
                                // JSONException here, which also yields an empty list.
                                JSONArray jsonModules = new JSONObject(body).getJSONArray("result");
                                Intrinsics.checkNotNullExpressionValue(jsonModules, "responseCourseInfo.getJSONArray(\"result\")");
                                int moduleCount = jsonModules.length();
                                for (int i = 0; i < moduleCount; i++) {
                                    JSONObject jsonModule = jsonModules.getJSONObject(i);
                                    Module module = new Module();
                                    module.id = InstrumentManager.optInt(jsonModule, "ID");
                                    module.name = InstrumentManager.optString(jsonModule, "Naziv");
                                    module.description = InstrumentManager.optString(jsonModule, "Opis");
                                    module.hasRepo = jsonModule.optBoolean("hasRepo");
                                    // Units are read only for a course that is neither started nor
                                    // submitted. In that case jediniceModula must be present,
                                    // because getJSONArray throws when the key is missing.
                                    if (!course.started && !course.submitted) {
                                        JSONArray jsonUnits = jsonModule.getJSONArray("jediniceModula");
                                        int unitCount = jsonUnits.length();
                                        for (int j = 0; j < unitCount; j++) {
                                            JSONObject jsonUnit = jsonUnits.getJSONObject(j);
                                            Unit unit = new Unit();
                                            unit.id = InstrumentManager.optInt(jsonUnit, "jedinicaID");
                                            unit.name = InstrumentManager.optString(jsonUnit, "jedinicaNaziv");
                                            unit.openCount = InstrumentManager.optInt(jsonUnit, "jedinicaBrojOtvaranja");
                                            module.units.add(unit);
                                        }
                                    }
                                    // The test, assignment and task arrays are required for every
                                    // module. If one is missing, the module being built is
                                    // dropped, because modules.add runs only after all three
                                    // loops.
                                    JSONArray jsonTests = jsonModule.getJSONArray("test");
                                    int testCount = jsonTests.length();
                                    for (int j = 0; j < testCount; j++) {
                                        JSONObject jsonTest = jsonTests.getJSONObject(j);
                                        Test test = new Test();
                                        // A started course supplies the id, module group, opened
                                        // and finished fields. Otherwise only the score in
                                        // osvojeno is read, beside the shared name, module id,
                                        // link and type.
                                        if (course.started) {
                                            test.id = InstrumentManager.optInt(jsonTest, "id");
                                            test.type = InstrumentManager.optInt(jsonTest, "vrstaTesta");
                                            test.name = InstrumentManager.optString(jsonTest, "naziv");
                                            test.moduleId = InstrumentManager.optInt(jsonTest, "IDIstorijaTestoviModul");
                                            test.link = InstrumentManager.optString(jsonTest, "link");
                                            test.moduleGroupId = InstrumentManager.optInt(jsonTest, "IDIKST");
                                            test.opened = InstrumentManager.optInt(jsonTest, "otvaran");
                                            test.finished = InstrumentManager.optInt(jsonTest, "zavrsen");
                                        } else {
                                            test.name = InstrumentManager.optString(jsonTest, "naziv");
                                            test.moduleId = InstrumentManager.optInt(jsonTest, "IDIstorijaTestoviModul");
                                            test.link = InstrumentManager.optString(jsonTest, "link");
                                            test.type = InstrumentManager.optInt(jsonTest, "vrstaTesta");
                                            test.achieved = InstrumentManager.optInt(jsonTest, "osvojeno");
                                        }
                                        // Every test is created with dataLoaded false, whatever
                                        // the course state.
                                        test.dataLoaded = false;
                                        module.tests.add(test);
                                    }
                                    JSONArray jsonAssignments = jsonModule.getJSONArray("assignment");
                                    int assignmentCount = jsonAssignments.length();
                                    for (int j = 0; j < assignmentCount; j++) {
                                        JSONObject jsonAssignment = jsonAssignments.getJSONObject(j);
                                        Intrinsics.checkNotNullExpressionValue(jsonAssignment, "jsonAssignments.getJSONObject(j)");
                                        Assignment assignment = new Assignment();
                                        assignment.id = jsonAssignment.optInt("IDIstorijaAssignment");
                                        assignment.name = jsonAssignment.optString("naziv");
                                        // The status value is kept in sortOrder, so every
                                        // assignment that passes the filter below has sortOrder 0.
                                        assignment.sortOrder = jsonAssignment.optInt("status");
                                        jsonAssignment.optBoolean("jePrihvacen");
                                        // only open assignments are listed
                                        if (assignment.sortOrder == 0) {
                                            module.assignments.add(assignment);
                                        }
                                    }
                                    JSONArray jsonTasks = jsonModule.getJSONArray("task");
                                    int taskCount = jsonTasks.length();
                                    for (int j = 0; j < taskCount; j++) {
                                        JSONObject jsonTask = jsonTasks.getJSONObject(j);
                                        Intrinsics.checkNotNullExpressionValue(jsonTask, "jsonTasks.getJSONObject(j)");
                                        Task task = new Task();
                                        task.id = jsonTask.optInt("IDIStorijaTask");
                                        task.name = jsonTask.optString("naziv");
                                        // Tasks use the same status 0 filter, but the status is
                                        // not stored on the Task.
                                        if (jsonTask.optInt("status") == 0) {
                                            module.tasks.add(task);
                                        }
                                    }
                                    modules.add(module);
                                }
                            } catch (JSONException e) {
                                // Modules completed before the failure stay in the list. For
                                // example, if the third of five modules lacks its test array, the
                                // first two are posted as Success.
                                Log.e(AttachmentParser.TAG, "doInBackground: ", e);
                            }
                        }
                        state = new Result.Success<>(modules);
                        viewModel.mutableSections.postValue(state);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Anything thrown outside the inner catches, such as an IOException from string() or a
            // ClassCastException from a mismatched owner, propagates out of run unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Course path: sets taskKind 1, so run casts owner to CourseDetailsViewModel and payload to
     * Lesson.
     */
    public AssignmentRemoteRunnable(CourseDetailsViewModel courseDetailsViewModel, int courseId, Lesson lesson) {
        taskKind = 1;
        this.owner = courseDetailsViewModel;
        id = courseId;
        this.payload = lesson;
    }

    /**
     * Answer path: taskKind 0 pairs the view model with the answer text and the assignment id.
     */
    public AssignmentRemoteRunnable(AssignmentExecutionViewModel assignmentExecutionViewModel, String answer, int assignmentId) {
        taskKind = 0;
        this.owner = assignmentExecutionViewModel;
        this.payload = answer;
        id = assignmentId;
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // declared RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
