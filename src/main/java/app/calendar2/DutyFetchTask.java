/*
 * Runs on the view model's executor and drives CalendarDataRepository through one fetch. It
 * requests the user duties for month and year, then has the repository load live classes and
 * homework into its day maps. Each day key of the duties result becomes a CalendarData of task,
 * assignment or test items, merged with that day's live classes and homework. Days that only have
 * live classes or homework get their own groups afterwards. The groups are sorted, split into
 * months by traserBaseGroup and posted, and any Throwable along the way becomes an Error result.
 */
package app.calendar2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import app.state.Result;

/**
 * Builds the month list for one month and year with blocking network calls. It then posts a
 * Success, Empty or Error result to the view model.
 */
public final class DutyFetchTask implements Runnable {

    public final CalendarDataViewModel viewModel;
    public final int month;
    public final int year;

    public DutyFetchTask(CalendarDataViewModel viewModel, int month, int year) {
        this.viewModel = viewModel;
        this.month = month;
        this.year = year;
    }

    public final void run() {
        CalendarDataViewModel viewModel = this.viewModel;
        int month = this.month;
        int year = this.year;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        CalendarDataRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);

        Result result;

        try {

            // Only dayGroups is cleared here; the repository's day maps, liveClassGroups,
            // homeworkGroups and months keep whatever earlier runs put in them.
            repository.dayGroups.clear();

            // This is a blocking call that runs on whichever thread the executor gives this task.
            Response<ResponseBody> response = repository.webApiManager
                .getWebApi()
                .userDuties(
                    "ObavezeServis.getKorisnikObaveze",
                    "",
                    repository.webApiManager.getSavedKey(),
                    1,
                    month,
                    year
                )
                .execute();
            Intrinsics.checkNotNullExpressionValue(response, "webApiManager.webApi.use\u2026 year\n        ).execute()");

            ResponseBody responseBody = response.body();
            String responseString = responseBody != null ? responseBody.string() : null;

            // A null body becomes the empty string, which JSONObject rejects with JSONException,
            // so the run ends as Error; a body without a "result" object fails the same way.
            JSONObject userDutiesJson = new JSONObject(responseString != null ? responseString : "").getJSONObject("result");

            // names() gives null for an empty result object, which leads to zero iterations and no
            // user duty groups.
            JSONArray userDuties = userDutiesJson.names();

            // Učitaj čas uživo i domaći
            repository.getLigeUzivo();
            // Both maps must be filled before the loop, because addToList and homeworkToList read
            // them for each day.
            repository.homeworkParser();

            int userDutiesLength = userDuties != null ? userDuties.length() : 0;

            for (int index = 0; index < userDutiesLength; index++) {

                Intrinsics.checkNotNull(userDuties);
                // A non-empty key that is not a number makes Long.parseLong throw
                // NumberFormatException, which ends the whole run as Error, not just this day; an
                // empty key is skipped before parsing.
                String userDuty = userDuties.getString(index);

                Intrinsics.checkNotNullExpressionValue(userDuty, "userDuty");

                // Keys are Unix seconds; 1451606400 is 2016-01-01 00:00:00 UTC
                if (userDuty.length() != 0 && Long.parseLong(userDuty) >= 1451606400L) {

                    // The day's courses sit under "kursevi"; names() is null for an empty object,
                    // so a day without courses fails the checkNotNull below and ends the run as
                    // Error.
                    JSONObject courses = userDutiesJson
                        .getJSONObject(userDuty)
                        .getJSONObject("kursevi");
                    repository.currentCourses = courses;
                    Intrinsics.checkNotNull(courses);
                    repository.courseKeys = courses.names();

                    long timestamp = Long.parseLong(userDuty);
                    ArrayList<CalendarDuty> duties = new ArrayList<>();
                    // currentGroup collects everything for this day; the same object is merged and
                    // added to dayGroups after the course loop.
                    repository.currentGroup = new CalendarData(timestamp, duties);

                    JSONArray courseKeys = repository.courseKeys;
                    Intrinsics.checkNotNull(courseKeys);
                    int courseCount = courseKeys.length();

                    for (int courseIndex = 0; courseIndex < courseCount; courseIndex++) {

                        JSONObject currentCourses = repository.currentCourses;
                        Intrinsics.checkNotNull(currentCourses);
                        JSONArray keys = repository.courseKeys;
                        Intrinsics.checkNotNull(keys);

                        JSONObject course = currentCourses.getJSONObject(keys.getString(courseIndex));
                        repository.currentCourse = course;
                        Intrinsics.checkNotNull(course);

                        repository.currentItems = repository.getCourseItems(course);

                        JSONObject currentCourse = repository.currentCourse;
                        Intrinsics.checkNotNull(currentCourse);

                        final String type;
                        final String key;

                        // Same precedence as getCourseItems, so the label matches the array whose
                        // items are read below.
                        if (currentCourse.has("task")) {
                            key = "task";
                            type = "Task";
                        } else if (currentCourse.has("assignment")) {
                            key = "assignment";
                            type = "Assignment";
                        } else if (currentCourse.has("test")) {
                            key = "test";
                            type = "Test";
                        } else {
                            key = "";
                            type = "";
                        }

                        // With none of the three keys present, key is empty and getJSONArray("")
                        // throws JSONException, ending the run as Error.
                        int itemCount = currentCourse.getJSONArray(key).length();

                        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {

                            JSONArray items = repository.currentItems;
                            Intrinsics.checkNotNull(items);
                            repository.currentModule = items.getJSONObject(itemIndex);

                            CalendarData group = repository.currentGroup;
                            Intrinsics.checkNotNull(group);
                            ArrayList<CalendarDuty> groupDuties = group.duties;

                            JSONObject module = repository.currentModule;
                            Intrinsics.checkNotNull(module);
                            // "naziv" is required and getString throws when it is absent; the
                            // course name falls back to an empty string when "NazivKursa" is
                            // missing.
                            String name = module.getString("naziv");
                            Intrinsics.checkNotNullExpressionValue(name, "module!!.getString(\"naziv\")");

                            JSONObject itemCourse = repository.currentCourse;
                            Intrinsics.checkNotNull(itemCourse);
                            String courseName = itemCourse.optString("NazivKursa", "");
                            Intrinsics.checkNotNullExpressionValue(courseName, "course!!.optString(\"NazivKursa\", \"\")");

                            groupDuties.add(new CalendarDuty(name, type, courseName));
                        }
                    }

                    CalendarData group = repository.currentGroup;
                    Intrinsics.checkNotNull(group);
                    // Live classes and homework whose day key, as text, equals this duty key are
                    // appended to the group before it is stored.
                    repository.addToList(userDuty, group);

                    group = repository.currentGroup;
                    Intrinsics.checkNotNull(group);
                    repository.homeworkToList(userDuty, group);

                    group = repository.currentGroup;
                    Intrinsics.checkNotNull(group);
                    repository.dayGroups.add(group);
                }
            }

            // Days that only have live classes get groups first; the homework pass then checks
            // against dayGroups, which by then include those live class groups.
            repository.addToLigaUzivoList(repository.dayGroups, repository.liveClassGroups);
            repository.dayGroups.addAll(repository.liveClassGroups);
            repository.addToHomeworkList(repository.dayGroups, repository.homeworkGroups);
            repository.dayGroups.addAll(repository.homeworkGroups);

            // No day groups at all gives Empty, which shows the month without duties.
            if (repository.dayGroups.isEmpty()) {
                result = Result.Empty.INSTANCE;
            } else {
                List groups = repository.dayGroups;
                if (groups.size() > 1) {
                    // traserBaseGroup relies on this timestamp order to close each month once.
                    java.util.Collections.sort(groups, new DayGroupComparator<>());
                }

                // Timestamps are seconds and setTimeInMillis takes milliseconds, hence the factor
                // 1000; the earliest group sets the starting month.
                repository.calendar.setTimeInMillis(
                    repository.dayGroups.get(0).timestamp * 1000L
                );

                // Months are built only while the list is empty, so once it is filled the existing
                // list is what Success carries.
                if (repository.months.isEmpty()) {
                    repository.traserBaseGroup(repository.pendingDuties);
                }

                ArrayList<CalendarMonth> monthArrayList = repository.months;
                // Success wraps the repository's own list, not a copy.
                result = new Result.Success<>(monthArrayList);
            }

        } catch (Throwable e) {
            result = new Result.Error(e);
        }

        // postValue may be called from a background thread and delivers the value to observers on
        // the main thread.
        viewModel.mutableResult.postValue(result);
    }
}
