package app.diary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.base.WebApiManager;

/**
 * Holds the WebApiManager that the learning-diary load uses (DnevnikUcenjaServis.getDataForStudents),
 * and turns the server's duty lists into LearningDiaryDuty objects.
 */
public final class LearningDiaryRepository {
    public static LearningDiaryRepository instance;

    public final WebApiManager client;

    public LearningDiaryRepository(WebApiManager client) {
        this.client = client;
    }

    /** The shared repository, created by its first user. */
    public static LearningDiaryRepository getInstance(WebApiManager client) {
        if (instance == null) {
            instance = new LearningDiaryRepository(client);
        }
        return instance;
    }

    /**
     * One duty per array element, all of the given type ("Task", "Assignment" or "Test"). Dates are
     * in seconds; a missing date is 0.
     */
    public List<LearningDiaryDuty> parseTasks(JSONArray array, String type) throws JSONException {
        ArrayList<LearningDiaryDuty> duties = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int id = json.getInt("ID");
            LearningDiaryDuty duty = new LearningDiaryDuty(id, json.optString("Naziv", ""), type,
                    json.optLong("planiraniDatum", 0L), json.optLong("preporuceniDatum", 0L),
                    json.optLong("zavrsenDatum", 0L), json.optDouble("maxKredita", 0.0d), 0);
            duty.targetId = json.optInt("IDIstorija", id);
            duty.sourceId = json.optInt("IDElement", id);
            duties.add(duty);
        }
        return duties;
    }
}
