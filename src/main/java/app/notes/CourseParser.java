/*
 * Turns one course JSON object into a Lesson, copying keys into Lesson fields through JsonUtils
 * helpers and org.json opt calls. The opt calls fall back to 0, false or the given default when a
 * key is absent. A JSONException raised inside is logged, and the Lesson built up to that point is
 * returned.
 */
package app.notes;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.WebApiManager;

import app.json.JsonUtils;

import app.model2.Lesson;

public final class CourseParser {
    /** The shared parser, created by its first user. */
    public static CourseParser instance;

    public final WebApiManager apiClient;

    public CourseParser(WebApiManager apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Always returns a Lesson, even on error. Fields set before the failure keep their values; the
     * rest keep whatever Lesson starts with.
     */
    public Lesson parseCourse(JSONObject jo) {
        Lesson course = new Lesson();
        try {
            course.id = JsonUtils.optInt(jo, "IDKurs");
            course.duration = JsonUtils.optInt(jo, "ID");
            course.title = JsonUtils.optString(jo, "Naziv");
            course.description = JsonUtils.optString(jo, "Opis");
            course.type = jo.optInt("OsvojenoKredita");
            course.parentId = JsonUtils.optInt(jo, "ProcenatPredjenogGradiva");
            course.level = JsonUtils.optInt(jo, "TipKursa");
            jo.optInt("OmoguciPauziranje", 0);
            course.startHour = jo.optInt("OmoguciProduzenje", 0);
            // The default applies only when the key is absent. A key that is present but holds an
            // empty string yields an empty string, which the next check replaces with the same
            // default image.
            course.url = jo.optString("SlikaUrl", "https://www2.courses.example/dl/img/kurs-logo.png");
            if (course.url.length() == 0) {
                course.url = "https://www2.courses.example/dl/img/kurs-logo.png";
            }
            course.attemptCount = jo.optInt("DatumPocetka");
            course.dateSeconds = jo.optInt("DatumZavrsetka");
            course.finished = jo.optBoolean("JeOdredjenDatumPocetka");
            course.isNew = jo.optBoolean("hasArchive");
            course.expired = jo.optBoolean("hasRepo");
            course.priority = jo.optInt("completed");
            course.orderIndex = jo.optInt("trajanjeDana");
            course.visibilityId = jo.optInt("tipDodele");
            jo.optInt("kursJeObavezan");
            // pinned is true only for exactly 1. An absent key reads as 0 and gives false.
            course.pinned = jo.optInt("MozeDaZatraziSetifikatZaKompletiranKurs") == 1;
            // kursTest takes priority when both keys are present. With neither key, started and
            // submitted are not set here.
            if (jo.has("kursTest")) {
                course.started = true;
                JsonUtils.optInt(jo, "NijeZaTabletUredjaje");
            } else if (jo.has("singleTest")) {
                course.submitted = true;
                JsonUtils.optInt(jo, "vrstaTesta");
                JsonUtils.optString(jo, "link");
                course.score = JsonUtils.optInt(jo, "BrojOtvaranja");
                course.maxScore = JsonUtils.optInt(jo, "MaxBrojOtvaranja");
                // The value kept is the one from this org.json read, which falls back to 100 when
                // the key is absent.
                course.maxScore = jo.optInt("MaxBrojOtvaranja", 100);
                course.rank = JsonUtils.optInt(jo, "VrediPoena");
                course.count = JsonUtils.optInt(jo, "OsvojenoPoena");
                course.imageUrl = JsonUtils.optString(jo, "DozvoljenRadDo");
                JsonUtils.optInt(jo, "ZavrsenPuta");
                JsonUtils.optInt(jo, "NijeZaTabletUredjaje");
            }
            // The try block requires wall_data to be an object. getJSONObject throws if it is not,
            // and the catch then skips the three assignments below.
            if (jo.has("wall_data")) {
                JSONObject jd = jo.getJSONObject("wall_data");
                course.premium = JsonUtils.optBooleanOr(jd, "prikazi_wall", false);
                course.width = JsonUtils.optInt(jd, "courseID");
                course.height = JsonUtils.optIntOr(jd, "wallID", 0);
            } else {
                // Set explicitly so a course without wall_data always reads as not premium, with
                // width and height 0.
                course.premium = false;
                course.width = 0;
                course.height = 0;
            }
        } catch (JSONException ex) {
            // Logs and swallows the exception, so callers cannot tell a partly filled Lesson from
            // a complete one.
            Log.e("DlsGetAICoursesTask", "getCourseFromJson: ", ex);
        }
        return course;
    }

    public static CourseParser sharedParserD;
    public static CourseParser sharedParserH;
    public static CourseParser sharedParserC;
    public static CourseParser sharedParserB;
    public static CourseParser sharedParserE;
    public static CourseParser sharedParserF;
    public static CourseParser sharedParserI;
    public static CourseParser sharedParserG;
}
