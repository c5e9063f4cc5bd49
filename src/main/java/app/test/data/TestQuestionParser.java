/*
 * Turns the task objects of a started test into Question subclasses, and keeps the WebApiManager
 * that the runnables use for requests. getInstance returns one lazily created shared instance.
 * Each parse method reads the same header fields, stores its type code in question.id, then adds
 * answer entries from one or two JSON arrays. Required keys are read with getInt, getString or
 * getJSONArray, which throw JSONException when a key is missing. The start runnable catches that,
 * logs with TAG and clears the questions.
 */
package app.test.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.WebApiManager;
import app.model2.CheckboxQuestion;
import app.model2.FormFields;
import app.model2.MatchQuestion;
import app.model2.Question;
import app.model2.RadioQuestion;
import app.model2.TextQuestion;
import app.remote.tasks.LoadTestTask;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TestQuestionParser {

    public static final TestQuestionParser NONE = null;
    public static final String TAG = LoadTestTask.class.getSimpleName();
    public static TestQuestionParser instance;
    /**
     * The first call creates the instance with its WebApiManager; later calls return that instance
     * and ignore their argument.
     */
    public static final TestQuestionParser getInstance(WebApiManager webApiManager) {
        if (instance == null) {
            instance = new TestQuestionParser(webApiManager, (DefaultConstructorMarker)null);
        }
        TestQuestionParser instance = TestQuestionParser.instance;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    public final WebApiManager service;

    public final Question parseScoredQuestion(JSONObject json) throws JSONException {
        TextQuestion question = new TextQuestion();
        // The type codes stored in id match the "tip" values that select each parser in the start
        // runnable: 3 here, 4 for match, 5 for multi-answer, 8 for choice and 1 for text.
        question.id = 3;
        int itemId = json.getInt("id");
        // optString returns "" when "slika" is missing, while the getInt and getString reads below
        // throw JSONException on a missing key.
        question.title = json.optString("slika");
        question.moduleId = json.getInt("tempID");
        question.content = json.getString("tekst");
        question.sortOrder = json.getInt("vredi_poena");
        // "jeFormula" falls back to 0 when it is absent.
        question.kind = json.optInt("jeFormula");

        JSONArray dataArray = json.getJSONArray("odgovor");
        if (dataArray != null) {
            int length = dataArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray.getJSONObject(i);

                String dati = obj.getString("tekst");

                int id = obj.getInt("id");
                int points = obj.getInt("vredi_poena");

                // Each entry adds its id, text and point value; an empty "odgovor" array leaves
                // the question with no items.
                question.addItem(id, dati, points);
            }
        }

        return question;
    }

    public final Question parseMatchQuestion(JSONObject json) throws JSONException {
        MatchQuestion question = new MatchQuestion();
        question.id = 4;
        int itemId = json.getInt("id");
        question.title = json.optString("slika");
        question.moduleId = json.getInt("tempID");
        question.content = json.getString("tekst");
        question.sortOrder = json.getInt("vredi_poena");
        question.kind = json.optInt("jeFormula");
        // The choices come from "ponudjeni_odgovori", keyed by "redni_broj", and each must carry a
        // "slika" string, because getString throws when it is missing.
        JSONArray dataArray = json.getJSONArray("ponudjeni_odgovori");
        if (dataArray != null) {
            int length = dataArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray.getJSONObject(i);

                String dati = obj.getString("tekst");

                int id = obj.getInt("redni_broj");
                String tmp_id = obj.getString("slika");

                question.addChoice(id, dati, tmp_id);
            }
        }

        // The left-hand entries are read from "dati_odgovori" after the choices, each with its id
        // and text.
        JSONArray dataArray2 = json.getJSONArray("dati_odgovori");
        if (dataArray2 != null) {
            int length = dataArray2.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray2.getJSONObject(i);

                String dati = obj.getString("tekst");

                int id = obj.getInt("id");

                question.addLeft(id, dati);
            }
        }

        return question;
    }

    public final Question parseMultiAnswerQuestion(JSONObject json) throws JSONException {
        FormFields question = new FormFields();
        question.id = 5;
        int itemId = json.getInt("id");
        question.title = json.optString("slika");
        question.moduleId = json.getInt("tempID");
        question.content = json.getString("tekst");
        question.sortOrder = json.getInt("vredi_poena");
        question.kind = json.optInt("jeFormula");
        JSONArray dataArray2 = json.getJSONArray("dati_odgovori");
        if (dataArray2 != null) {
            int length = dataArray2.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray2.getJSONObject(i);

                String dati = obj.getString("tekst");

                int id = obj.getInt("id");
                // "vrednost_datog_odgovora" defaults to true when it is absent or not a boolean.
                boolean points = obj.optBoolean("vrednost_datog_odgovora", true);

                question.addParam(id, dati, points);
            }
        }

        // isNull is true both for a missing key and for a JSON null, so either case skips the
        // options and returns the question with parameters only.
        if (!json.isNull("ponudjeni_odgovori")) {
            JSONArray dataArray = json.getJSONArray("ponudjeni_odgovori");
            if (dataArray != null) {
                int length = dataArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = dataArray.getJSONObject(i);

                    String tekst = obj.getString("tekst");

                    int id = obj.getInt("id");
                    // "tmp_id" must be an int, or a string that getInt can parse as one.
                    int points = obj.getInt("tmp_id");

                    question.addOption(id, tekst, points);
                }
            }
        }

        return question;
    }

    public final Question parseChoiceQuestion(JSONObject json) throws JSONException {
        CheckboxQuestion question = new CheckboxQuestion();
        question.id = 8;
        int itemId = json.getInt("id");
        question.title = json.optString("slika");
        question.moduleId = json.getInt("tempID");
        question.content = json.getString("tekst");
        question.sortOrder = json.getInt("vredi_poena");
        question.kind = json.optInt("jeFormula");
        // Choice and text questions read "odgovor" the same way; in both, an option without
        // "slika" gets an empty string rather than an error.
        JSONArray dataArray = json.getJSONArray("odgovor");
        if (dataArray != null) {
            int length = dataArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String tekst = obj.getString("tekst");
                int id = obj.getInt("id");
                String slika = obj.optString("slika");
                question.addOption(id, tekst, slika);
            }
        }

        return question;
    }

    public final Question parseTextQuestion(JSONObject json) throws JSONException {
        RadioQuestion question = new RadioQuestion();
        question.id = 1;
        int itemId = json.getInt("id");
        question.title = json.optString("slika");
        question.moduleId = json.getInt("tempID");
        question.content = json.getString("tekst");
        question.sortOrder = json.getInt("vredi_poena");
        question.kind = json.optInt("jeFormula");

        JSONArray dataArray = json.getJSONArray("odgovor");
        if (dataArray != null) {
            int length = dataArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String tekst = obj.getString("tekst");
                int id = obj.getInt("id");
                String slika = obj.optString("slika");
                question.addOption(id, tekst, slika);
            }
        }

        return question;
    }

    /**
     * The marker argument is ignored; only the service is stored.
     */
    public TestQuestionParser(WebApiManager service, DefaultConstructorMarker marker) {
        this.service = service;
    }
}
