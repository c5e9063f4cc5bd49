/*
 * Collects a user's calendar entries for DutyFetchTask: live classes fetched with a blocking
 * Retrofit call and parsed with Gson, and homework loaded through StatisticsNewRepository, both
 * bucketed by a day key in Unix seconds. getLigeUzivo and homeworkParser fill liveClassesByDay and
 * homeworkByDay. addToList and homeworkToList merge a day's entries into an existing day group,
 * and the two addTo...List methods build groups for days that have none yet. traserBaseGroup then
 * cuts the sorted day groups into CalendarMonth objects. The steps hand values to each other
 * through mutable fields, so the methods must run in the order their callers use and one run at a
 * time.
 */
package app.calendar2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.wrappers.HWResponse;

import app.base.WebApiManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.repository.StatisticsNewRepository;
import app.state.Result;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class CalendarDataRepository {

    public static CalendarDataRepository instance;
    public final WebApiManager webApiManager;

    /**
     * These cursor fields are scratch state overwritten for each item during a parse; a value only
     * means something between the call that sets it and the next step that reads it.
     */
    public JSONArray currentItems;
    public JSONArray courseKeys;

    /**
     * Day key of the entry being processed, in Unix seconds; getLigeUzivo sets it before
     * addLiveClass reads it, and homeworkParser sets it for each homework.
     */
    public Long untilDateSeconds;

    public JsonObject currentLiveClass;

    public CalendarDuty currentLiveClassDuty;
    public CalendarDuty currentHomeworkDuty;

    public CalendarData currentGroup;

    public JSONObject currentCourses;
    public JSONObject currentCourse;
    public JSONObject currentModule;

    /**
     * Groups for days that had live classes but no user duty group, filled by addToLigaUzivoList.
     */
    public final ArrayList<CalendarData> liveClassGroups;
    /**
     * Every day group of the current run; DutyFetchTask sorts it by timestamp before
     * traserBaseGroup reads it.
     */
    public final ArrayList<CalendarData> dayGroups;
    public final ArrayList<CalendarMonth> months;
    /**
     * Maps a day key in seconds to that day's live class duties; a day with several classes keeps
     * them in arrival order.
     */
    public final HashMap<Long, ArrayList<CalendarDuty>> liveClassesByDay;
    public final HashMap<Long, ArrayList<CalendarDuty>> homeworkByDay;
    public final ArrayList<CalendarData> homeworkGroups;
    /**
     * Working list into which traserBaseGroup gathers the current month's groups.
     */
    public final ArrayList<CalendarData> pendingDuties;

    public final GregorianCalendar calendar;

    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat dateFormat;

    public CalendarDataRepository(WebApiManager webApiManager, DefaultConstructorMarker errorClassificationSource) {

        this.webApiManager = webApiManager;

        this.liveClassesByDay = new HashMap<>();
        this.homeworkByDay = new HashMap<>();
        this.dayGroups = new ArrayList<>();
        this.liveClassGroups = new ArrayList<>();
        this.homeworkGroups = new ArrayList<>();
        this.months = new ArrayList<>();
        this.pendingDuties = new ArrayList<>();
        // Same zone as the fragment's calendar, so month boundaries are computed in one zone
        // throughout.
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/Belgrade"));
        // Pattern of the live class time strings; the date-only pattern below is used to drop the
        // time of day.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    }

    /**
     * The key is compared as decimal text, so a day matches only when String.valueOf of the map
     * key equals the user duty key exactly. Each matching list is appended into the group's
     * duties.
     */
    public final void addToList(String key, CalendarData calendarData) {
        for (Map.Entry<Long, ArrayList<CalendarDuty>> entry : liveClassesByDay.entrySet()) {
            if (Intrinsics.areEqual(String.valueOf(entry.getKey().longValue()), key)) {
                calendarData.duties.addAll(entry.getValue());
            }
        }
    }

    public final void homeworkToList(String key, CalendarData calendarData) {
        for (Map.Entry<Long, ArrayList<CalendarDuty>> entry : homeworkByDay.entrySet()) {
            if (Intrinsics.areEqual(String.valueOf(entry.getKey().longValue()), key)) {
                calendarData.duties.addAll(entry.getValue());
            }
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string, formats it back as a date alone and parses that,
     * which gives midnight of the same day; the result is that midnight in Unix seconds. A time of
     * 14:30:00 and one of 00:05:00 on the same day both map to the same value. Unparsable text
     * returns 0, which addLiveClass treats as no date and skips.
     */
    public final long parseDateToSeconds(String dateString) {
        // Setting the zone on both formats makes midnight fall in Belgrade time rather than in the
        // device's default zone.
        this.dateTimeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        
        long time = 0;

        try {

            SimpleDateFormat dateFormat = this.dateFormat;
            Date date = this.dateTimeFormat.parse(dateString);
            Intrinsics.checkNotNull(date);
            Date zeroHMS = dateFormat.parse(dateFormat.format(date));
            Intrinsics.checkNotNull(zeroHMS);
            time = zeroHMS.getTime() / 1000L;
        } catch (ParseException e) { }

        return time;
    }

    /**
     * Loads this month's homework and appends each item with a positive due time to homeworkByDay
     * under that time in seconds. Any result other than Success returns without touching the map.
     */
    public final void homeworkParser() {

        WebApiManager webApiManager = this.webApiManager;

        Intrinsics.checkNotNullParameter(webApiManager, "webApiManager");

        // Creates the shared StatisticsNewRepository on first use and reuses it afterwards.
        if (StatisticsNewRepository.instanceD == null) {
            StatisticsNewRepository.instanceD = new StatisticsNewRepository(webApiManager, null);
        }

        StatisticsNewRepository statisticsRepository = StatisticsNewRepository.instanceD;

        Intrinsics.checkNotNull(statisticsRepository);

        Result homeworkResult = statisticsRepository.loadHomeworks("thismonth");
        if (!(homeworkResult instanceof Result.Success)) {
            return;
        }

        // Objekat klase HWResponse
        Object data = ((Result.Success) homeworkResult).data;
        HWResponse response = (HWResponse) data;

        Object homeworkList = response.getResponse();

        Intrinsics.checkNotNull(homeworkList);

        // Lista objekata klase Homework
        Iterable iterator = (Iterable) homeworkList;

        for (Object object : iterator) {

            Homework homework = (Homework) object;

            // Long objekat

            untilDateSeconds = homework.getUntilDateToSeconds();

            currentHomeworkDuty = new CalendarDuty(
                homework.getHomeworkName(),
                "Homework",
                homework.getSubjectName()
            );

            // A null due time fails checkNotNull with NullPointerException; a zero or negative one
            // skips the item.
            Long untilDate = untilDateSeconds;
            Intrinsics.checkNotNull(untilDate);

            if (untilDate > 0) {
                // An existing day gets the duty appended to its list; a new day starts a
                // one-element list.
                if (this.homeworkByDay.containsKey(this.untilDateSeconds)) {
                    ArrayList<CalendarDuty> duties =
                        this.homeworkByDay.get(this.untilDateSeconds);
                    if (duties != null) {
                        CalendarDuty duty = currentHomeworkDuty;
                        Intrinsics.checkNotNull(duty);
                        duties.add(duty);
                    }

                } else {
                    CalendarDuty duty = currentHomeworkDuty;
                    Intrinsics.checkNotNull(duty);
                    this.homeworkByDay.put(
                        this.untilDateSeconds,
                        CollectionsKt.arrayListOf(duty)
                    );
                }
            }
        }
    }

    /**
     * Fetches live classes, takes the "result" array and, for each entry, turns DatumOdrzavanja
     * into a day key, builds the duty and files it. A missing "result" member returns with nothing
     * added. Gson parse errors and IllegalStateException, such as a root that is not an object,
     * are printed and swallowed; a null body fails checkNotNull and propagates to the caller.
     */
    public final void getLigeUzivo() throws IOException {

        try {

            Response<ResponseBody> response = this.ligeUzivo();
            String str = null;
            if (response != null) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    str = responseBody.string();
                }
            }

            Intrinsics.checkNotNull(str);

            JsonElement jsonRoot = new JsonParser().parse(str);
            JsonElement jsonResult = jsonRoot.getAsJsonObject().getAsJsonArray("result");
            if (jsonResult == null) {
                return;
            }

            Iterable jsonLiveClasses = (Iterable) jsonResult;

            for (Object object : jsonLiveClasses) {

                JsonElement jsonLiveClass = (JsonElement) object;

                this.currentLiveClass = jsonLiveClass.getAsJsonObject();

                String liveClassTime = currentLiveClass
                    .get("DatumOdrzavanja")
                    .getAsString();

                Intrinsics.checkNotNullExpressionValue(liveClassTime, "jsonLiveClass!!.get(\"DatumOdrzavanja\").asString");

                // Order matters: addLiveClass reads both untilDateSeconds and the duty that
                // parseLiveClass has just built.
                this.untilDateSeconds = this.parseDateToSeconds(liveClassTime);
                this.parseLiveClass();
                this.addLiveClass();
            }
        } catch (com.google.gson.JsonParseException e) {

            StackTraceElement[] stackTraceElementArr = e.getStackTrace();
            System.out.println(stackTraceElementArr);

        } catch (IllegalStateException e) {

            StackTraceElement[] stackTraceElementArr = e.getStackTrace();
            System.out.println(stackTraceElementArr);

        }

    }

    // Adds the days of homeworkByDay that no group in source has yet
    public final void addToHomeworkList(ArrayList<CalendarData> source, ArrayList<CalendarData> dest) {

        for (Map.Entry<Long, ArrayList<CalendarDuty>> entry : homeworkByDay.entrySet()) {

            boolean found;

            if (source instanceof Collection
                    && source.isEmpty()) {
                found = false;
            } else {
                found = false;
                for (CalendarData calendarData : source) {
                    // Only a group with exactly this timestamp counts as found; such a day was
                    // already merged through homeworkToList when its group was built.
                    if (calendarData.timestamp == entry.getKey().longValue()) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                continue;
            }

            // The new group shares the map's list object rather than a copy.
            dest.add(
                new CalendarData(
                    entry.getKey().longValue(),
                    entry.getValue()
                )
            );
        }
    }

    // Adds the days of liveClassesByDay that no group in source has yet
    public final void addToLigaUzivoList(ArrayList<CalendarData> source, ArrayList<CalendarData> dest) {
        for (Map.Entry<Long, ArrayList<CalendarDuty>> entry : liveClassesByDay.entrySet()) {

            boolean found;

            if (source instanceof Collection
                    && source.isEmpty()) {
                found = false;
            } else {
                found = false;
                for (CalendarData calendarData : source) {
                    // A day with a matching group was already merged through addToList, so it gets
                    // no second group.
                    if (calendarData.timestamp == entry.getKey().longValue()) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                continue;
            }

            dest.add(
                new CalendarData(
                    entry.getKey().longValue(),
                    entry.getValue()
                )
            );
        }
    }

    /**
     * Needs dayGroups sorted by timestamp and calendar set to the first group's time. Whenever a
     * group's month differs from the calendar's month, a CalendarMonth is closed with a copy of
     * list, the calendar moves to that group and list is cleared. For groups in months 3, 3 and 4,
     * reaching the third group closes month 3 with two groups, and the final add gives month 4
     * with one.
     */
    public final void traserBaseGroup(ArrayList<CalendarData> list) {

        for (CalendarData calendarData : dayGroups) {

            if (calendarData.calendar.get(Calendar.MONTH) != this.calendar.get(Calendar.MONTH)) {
                months.add(
                    new CalendarMonth(
                        this.calendar.get(Calendar.MONTH),
                        this.calendar.get(Calendar.YEAR),
                        new ArrayList<>(list)
                    )
                );

                this.calendar.setTimeInMillis(calendarData.timestamp * 1000L);
                list.clear();
            }

            list.add(calendarData);

        }

        // The last month keeps list itself, not a copy, so later changes to that list show in it.
        months.add(
            new CalendarMonth(
                this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.YEAR),
                list
            )
        );
    }

    /**
     * Files currentLiveClassDuty under untilDateSeconds; a zero key, which parseDateToSeconds
     * returns on bad input, is dropped.
     */
    public final void addLiveClass() {

        Long time = this.untilDateSeconds;

        Intrinsics.checkNotNull(time);

        if (time > 0L) {
            if (this.liveClassesByDay.containsKey(this.untilDateSeconds)) {
                ArrayList<CalendarDuty> duties = liveClassesByDay.get(untilDateSeconds);
                if (duties != null) {
                    CalendarDuty duty = currentLiveClassDuty;
                    Intrinsics.checkNotNull(duty);
                    duties.add(duty);
                }
            } else {
                CalendarDuty duty = currentLiveClassDuty;
                Intrinsics.checkNotNull(duty);
                liveClassesByDay.put(
                    untilDateSeconds,
                    CollectionsKt.arrayListOf(duty)
                );
            }
        }
    }

    /**
     * Runs the request on the calling thread with execute, so it must not be called on the Android
     * main thread; an IOException returns null instead of a response.
     */
    public final Response<ResponseBody> ligeUzivo() {

        try {

            Call<ResponseBody> load = this.webApiManager
                .getWebApi()
                .featuredLiveClasses(
                    "LiveClassServis.getFuturedClassesForUser",
                    "",
                    this.webApiManager.getSavedKey(),
                    1
                );

            Response<ResponseBody> response = load.execute();
            return (response);

        } catch (IOException e) {

            return null;
        }
    }

    /**
     * Picks the first of "task", "assignment" and "test" that is present, in that order, or else
     * an empty array; DutyFetchTask chooses its type label with the same order, so the two must
     * change together.
     */
    public final JSONArray getCourseItems(JSONObject course) throws JSONException {

        if (course.has("task")) {
            JSONArray jsonArray = course.getJSONArray("task");
            Intrinsics.checkNotNullExpressionValue(jsonArray, "course.getJSONArray(\"task\")");
            return jsonArray;
        } else if (course.has("assignment")) {
            JSONArray jsonArray = course.getJSONArray("assignment");
            Intrinsics.checkNotNullExpressionValue(jsonArray, "course.getJSONArray(\"assignment\")");
            return jsonArray;
        } else if (course.has("test")) {
            JSONArray jsonArray = course.getJSONArray("test");
            Intrinsics.checkNotNullExpressionValue(jsonArray, "course.getJSONArray(\"test\")");
            return jsonArray;
        } else {
            JSONArray array = new JSONArray();
            return array;
        }
    }

    /**
     * Builds the live class duty from currentLiveClass, with Opis as its name, Naziv as its course
     * name and type "LiveClass". A missing member makes get return null, and the call then throws
     * NullPointerException, which getLigeUzivo does not catch.
     */
    public final void parseLiveClass() {

        JsonObject liveClass = this.currentLiveClass;
        Intrinsics.checkNotNull(liveClass);
        String description = liveClass.get("Opis").getAsString();
        Intrinsics.checkNotNullExpressionValue(description, "jsonLiveClass!!.get(\"Opis\").asString");

        JsonObject liveClassForName = this.currentLiveClass;
        Intrinsics.checkNotNull(liveClassForName);
        String name = liveClassForName.get("Naziv").getAsString();
        Intrinsics.checkNotNullExpressionValue(name, "jsonLiveClass!!.get(\"Naziv\").asString");

        this.currentLiveClassDuty = new CalendarDuty(
            description,
            "LiveClass",
            name
        );

    }

}
