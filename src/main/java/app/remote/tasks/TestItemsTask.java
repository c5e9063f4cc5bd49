/*
 * Saves a test's answers to the school RPC handler and refreshes the same Test from the reply.
 * doInBackground builds a query from the first Test's id, type and currentPage. When saveEnd is
 * set, it also adds an end flag and a history id that depends on the type. It then appends every
 * question's buildParams output. From the response's "result" it sets achieved and percentEarned.
 * It also rebuilds test.attachments from the "zadaci" array, picking a parse method by each item's
 * "tip". The input Test is returned on every path, updated as far as the response allowed.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;

import app.model2.CheckboxQuestion;
import app.model2.FormFields;
import app.model2.MatchQuestion;
import app.model2.Question;
import app.model2.RadioQuestion;
import app.model2.Test;
import app.model2.TextQuestion;

public abstract class TestItemsTask extends RpcTask2 {
    public static final String TAG8 = TestItemsTask.class.getSimpleName();
    /**
     * Set before the task runs; when true, the request asks the server to finish the test and not
     * only save it.
     */
    public boolean saveEnd = false;

    @Override
    public Object doInBackground(Object[] params) {
        // params holds Tests (a Kotlin spread hands them in an Object[]), and only tests[0] is
        // used. An empty array throws ArrayIndexOutOfBoundsException.
        Test[] tests = java.util.Arrays.copyOf(params, params.length, Test[].class);
        Test test = tests[0];
        StringBuilder url = new StringBuilder("https://www2.school.example/dl/service/RPCHandler.php");
        url.append("?data[method]=JsonTls.ajaxSaveTest");
        url.append("&data[licence][]=");
        url.append("&data[licence][]=");
        // This value follows the second licence entry, so the key is sent as the second licence
        // element.
        url.append(getPk());
        url.append("&data[id][]=");
        url.append(nextRequestId());
        url.append("&data[params][data][testID]=");
        url.append(test.id);
        url.append("&data[params][data][vrstaTesta]=");
        url.append(test.type);
        url.append("&data[params][data][IDTestIstorijaTemp]=");
        url.append(test.currentPage);
        url.append("&data[params][data][sacuvaj_test]=1");

        // Types 5, 6, 1 and 2 each send a different history key: type 5 uses moduleGroupId and the
        // others use moduleId. Any other type sends only saveEnd=1.
        if (this.saveEnd) {
            url.append("&data[params][data][saveEnd]=1");
            if (test.type == 5) {
                url.append("&data[params][data][IDIKST]=");
                url.append(test.moduleGroupId);
            } else if (test.type == 6) {
                url.append("&data[params][data][idIstorijaTest]=");
                url.append(test.moduleId);
            } else if (test.type == 1) {
                url.append("&data[params][data][IDIstorijaTestoviModul]=");
                url.append(test.moduleId);
            } else if (test.type == 2) {
                url.append("&data[params][data][IDIstorijaElement]=");
                url.append(test.moduleId);
            }
        }

        StringBuilder finalUrl = new StringBuilder();
        // The separator is written only once something is already in the buffer, so two questions
        // giving "a=1" and "b=2" join as "a=1&b=2".
        for (int k = 0; k < test.questions.size(); k++) {
            Question question = test.questions.get(k);
            if (finalUrl.length() > 0) {
                finalUrl.append("&");
            }
            finalUrl.append(question.buildParams("&"));
        }

        // Appending only a non-empty block keeps a trailing "&" off the URL when the test has no
        // questions.
        if (finalUrl.toString().length() > 0) {
            url.append("&");
            url.append(finalUrl.toString());
        }

        String body = fetchBody(url.toString());
        if (body != null) {
            // elides the contents of the "slika" fields in a copy of the body
            int position = 0;
            String body2 = body;
            while ((position = body2.indexOf("\"slika\":\"", position)) != -1) {
                // After the skip, position points at the first character of the value.
                position += 9; // 9 = len("slika":")
                int iB = body2.indexOf("\"", position + 1);
                if (iB == -1) {
                    break;
                }
                // The value between the quotes becomes "...", and the closing quote is kept, so
                // "slika":"abc" becomes "slika":"...". The next search starts again from position.
                body2 = body2.substring(0, position) + "..." + body2.substring(iB);
            }
            try {
                // getJSONObject throws JSONException when "result" is missing; that is caught
                // below, and the test is returned unchanged.
                JSONObject result = (new JSONObject(body)).getJSONObject("result");
                if (result != null) {
                    test.achieved = InstrumentManager.optInt(result, "osvojeno");
                    test.percentEarned = InstrumentManager.optInt(result, "procenat_osvojeno");

                    // A missing "zadaci" also throws here, before clear(), so the old attachments
                    // survive. Items are parsed into a separate list first, so an exception inside
                    // the loop also leaves the old attachments in place.
                    JSONArray tasks = result.getJSONArray("zadaci");
                    if (tasks != null) {
                        java.util.ArrayList<Question> parsed = new java.util.ArrayList<>();
                        int m = 0;
                        while (m < tasks.length()) {
                            JSONObject item = tasks.getJSONObject(m);
                            int tip = item.getInt("tip");
                            Question question = null;
                            String slickaUrl = InstrumentManager.optStringOr(item, "url_slika", "");

                            // Maps tip to a parser: 1 radio, 8 checkbox, 3 text, 4 matching, 5
                            // fill-in. Each parser stores the tip value in question.id.
                            switch (tip) {
                                case 1:
                                    question = parseChoiceQuestion(item);
                                    break;
                                case 8:
                                    question = parseEssayQuestion(item);
                                    break;
                                case 3:
                                    question = parseTextAnswerQuestion(item);
                                    break;
                                case 4:
                                    question = parseMatchingQuestion(item);
                                    break;
                                case 5:
                                    question = parseFillInQuestion(item);
                                    break;
                            }
                            if (question == null) {
                                // unknown question types are skipped
                                m++;
                                continue;
                            }
                            // Set after parsing so that every question type gets the image fields.
                            // Both default to "" when the key is missing.
                            question.title = InstrumentManager.optStringOr(item, "slika", "");
                            question.text = slickaUrl;

                            parsed.add(question);

                            m++;
                        }
                        // The swap happens only after the whole array has parsed, so listeners of
                        // attachments never see a half-built list.
                        test.attachments.clear();
                        test.attachments.addAll(parsed);
                    }

                    return test;
                }
            } catch (JSONException e) {
                Log.e(TAG8, "loadItems: ", e);
                return test;
            }
        }

        return test;
    }

    /**
     * Builds a CheckboxQuestion for tip 8. The header fields come first: tempID becomes moduleId,
     * tekst becomes content, vredi_poena becomes sortOrder, and jeFormula becomes kind (0 when
     * absent). Each entry of "odgovor" then becomes an option with three flags: chosen, correct
     * and answered-correctly. required is always true. hint and points are set only when
     * "komentar" and "osvojeno_poena" are present; otherwise they keep whatever the new
     * CheckboxQuestion starts with. Missing required keys throw JSONException to the caller.
     */
    public final Question parseEssayQuestion(JSONObject item) throws JSONException {
        CheckboxQuestion question = new CheckboxQuestion();
        question.id = 8;
        item.getInt("id");
        question.moduleId = item.getInt("tempID");
        question.content = item.getString("tekst");
        question.sortOrder = item.getInt("vredi_poena");
        question.kind = item.optInt("jeFormula");

        JSONArray races = item.getJSONArray("odgovor");
        if (races != null) {
            for (int j = 0; j < races.length(); j++) {
                JSONObject race = races.getJSONObject(j);
                String name = race.getString("tekst");
                question.addOption(race.getInt("id"), name, race.optString("slika"));
                // The three flags default to false and are added once per answer, so sticky,
                // disabled and visible stay index-aligned with one another.
                boolean at1 = false;
                boolean at2 = false;
                boolean at3 = false;
                if (race.has("izabran")) {
                    // Only the integer 1 counts as chosen; a non-numeric value throws.
                    at1 = race.getInt("izabran") == 1;
                }
                if (race.has("je_tacno")) {
                    // Read as a JSON boolean, unlike the string comparison that the matching and
                    // text parsers use for similar fields.
                    at2 = race.getBoolean("je_tacno");
                }
                if (race.has("odgovoreno_tacno")) {
                    at3 = race.getBoolean("odgovoreno_tacno");
                }
                question.sticky.add(at1);
                question.disabled.add(at2);
                question.visible.add(at3);
            }
        }
        question.required = true;
        if (item.has("komentar")) {
            question.hint = item.getString("komentar");
        }
        if (item.has("osvojeno_poena")) {
            question.points = item.getInt("osvojeno_poena");
        }
        return question;
    }

    /**
     * Builds a MatchQuestion for tip 4, with the same header fields as the other parsers. The
     * offered answers ("ponudjeni_odgovori") become choices keyed by redni_broj. Each given answer
     * ("dati_odgovori") becomes a left-side entry. Three parallel lists are filled in step for
     * these entries: the given value, the correct value and the answered-correctly flag.
     */
    public final Question parseMatchingQuestion(JSONObject item) throws JSONException {
        MatchQuestion question = new MatchQuestion();
        question.id = 4;
        item.getInt("id");
        question.moduleId = item.getInt("tempID");
        question.content = item.getString("tekst");
        question.sortOrder = item.getInt("vredi_poena");
        question.kind = item.optInt("jeFormula");

        // isNull is true for both a missing key and JSON null, so the offered answers are
        // optional, while "dati_odgovori" below must be present.
        if (!item.isNull("ponudjeni_odgovori")) {
            JSONArray answers = item.getJSONArray("ponudjeni_odgovori");
            if (answers != null) {
                for (int i = 0; i < answers.length(); i++) {
                    JSONObject answer = answers.getJSONObject(i);
                    String text = answer.getString("tekst");
                    // Here "slika" is read with getString, so an offered answer without it throws.
                    question.addChoice(answer.getInt("redni_broj"), text, answer.getString("slika"));
                }
            }
        }

        JSONArray answers = item.getJSONArray("dati_odgovori");
        if (answers != null) {
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                String text = answer.getString("tekst");
                question.addLeft(answer.getInt("id"), text);
                // -1 marks a given or correct value that the server did not send.
                int givenValue = -1;
                int correctValue = -1;
                boolean answeredCorrectly = false;
                if (answer.has("vrednost_datog_odgovora")) {
                    givenValue = answer.getInt("vrednost_datog_odgovora");
                }
                if (answer.has("vrednost_tacnog_odgovora")) {
                    correctValue = answer.getInt("vrednost_tacnog_odgovora");
                }
                if (answer.has("odgovoreno_tacno")) {
                    // Compared case-insensitively with "true", so "True" counts as correct and any
                    // other text does not.
                    answeredCorrectly = answer.getString("odgovoreno_tacno").compareToIgnoreCase("true") == 0;
                }
                question.extraRefs.add(givenValue);
                question.choiceRefs.add(correctValue);
                question.correct.add(answeredCorrectly);
            }
        }
        question.required = true;
        if (item.has("komentar")) {
            question.hint = item.getString("komentar");
        }
        if (item.has("osvojeno_poena")) {
            question.points = item.getInt("osvojeno_poena");
        }
        return question;
    }

    /**
     * Builds a FormFields question for tip 5. Each given answer becomes a parameter, with matching
     * entries in hints, descriptions and disabledFlags. Offered answers, when not null, become
     * options keyed by id and tmp_id.
     */
    public final Question parseFillInQuestion(JSONObject item) throws JSONException {
        FormFields question = new FormFields();
        question.id = 5;
        item.getInt("id");
        question.moduleId = item.getInt("tempID");
        question.content = item.getString("tekst");
        question.sortOrder = item.getInt("vredi_poena");
        question.kind = item.optInt("jeFormula");

        JSONArray givenAnswers = item.getJSONArray("dati_odgovori");
        if (givenAnswers != null) {
            for (int j = 0; j < givenAnswers.length(); j++) {
                JSONObject answer = givenAnswers.getJSONObject(j);
                String text = answer.getString("tekst");
                question.addParam(answer.getInt("id"), text, true);
                String hintic = "";
                String correctValue = "";
                boolean disabled = false;
                if (answer.has("vrednost_tacnog_odgovora")) {
                    correctValue = answer.getString("vrednost_tacnog_odgovora");
                }
                // The hint is filled only when "odgovoreno_tacno" exists. It takes the given value
                // if one was sent; otherwise it takes the correct value, but only for a correct
                // answer. For example, {odgovoreno_tacno:"true", vrednost_tacnog_odgovora:"7"}
                // gives hint "7". Without "odgovoreno_tacno", the hint stays "" even when a given
                // value exists.
                if (answer.has("odgovoreno_tacno")) {
                    disabled = answer.getString("odgovoreno_tacno").compareToIgnoreCase("true") == 0;
                    if (answer.has("vrednost_datog_odgovora")) {
                        hintic = answer.getString("vrednost_datog_odgovora");
                    } else if (disabled) {
                        hintic = correctValue;
                    }
                }
                question.hints.add(hintic);
                question.descriptions.add(correctValue);
                question.disabledFlags.add(disabled);
            }
        }

        if (! item.isNull("ponudjeni_odgovori")) {
            JSONArray answers = item.getJSONArray("ponudjeni_odgovori");
            if (answers != null) {
                for (int i = 0; i < answers.length(); i++) {
                    JSONObject answer = answers.getJSONObject(i);
                    String text = answer.getString("tekst");
                    question.addOption(answer.getInt("id"), text, answer.getInt("tmp_id"));
                }
            }

        }

        question.required = true;
        if (item.has("komentar")) {
            question.hint = item.getString("komentar");
        }
        if (item.has("osvojeno_poena")) {
            question.points = item.getInt("osvojeno_poena");
        }
        return question;
    }

    /**
     * Builds a RadioQuestion for tip 1. It follows the same steps as parseEssayQuestion, but
     * stores the chosen, correct and answered-correctly flags in enabledFlags, requiredFlags and
     * visibleFlags.
     */
    public final Question parseChoiceQuestion(JSONObject item) throws JSONException {
        RadioQuestion question = new RadioQuestion();
        question.id = 1;
        item.getInt("id");
        question.moduleId = item.getInt("tempID");
        question.content = item.getString("tekst");
        question.sortOrder = item.getInt("vredi_poena"); // = points
        question.kind = item.optInt("jeFormula");

        JSONArray races = item.getJSONArray("odgovor"); // answers
        if (races != null) {
            for (int j = 0; j < races.length(); j++) {
                JSONObject race = races.getJSONObject(j);
                String name = race.getString("tekst"); // text
                question.addOption(race.getInt("id"), name, race.optString("slika")); // image
                boolean at1 = false;
                boolean at2 = false;
                boolean at3 = false;
                if (race.has("izabran")) { // chosen
                    at1 = race.getInt("izabran") == 1;
                }
                if (race.has("je_tacno")) { // is_correct
                    at2 = race.getBoolean("je_tacno");
                }
                if (race.has("odgovoreno_tacno")) { // answer_correct
                    at3 = race.getBoolean("odgovoreno_tacno");
                }
                question.enabledFlags.add(at1);
                question.requiredFlags.add(at2);
                question.visibleFlags.add(at3);
            }
        }
        question.required = true;
        if (item.has("komentar")) { // comment
            question.hint = item.getString("komentar");
        }
        if (item.has("osvojeno_poena")) { // points gained
            question.points = item.getInt("osvojeno_poena");
        }
        return question;
    }

    /**
     * Builds a TextQuestion for tip 3. Each answer in "odgovor" becomes an item carrying its own
     * point value. The given value goes to placeholders and the correct value to explanations,
     * each defaulting to "". The correct flag goes to correctFlags, so all three lists stay
     * aligned with the items.
     */
    public final Question parseTextAnswerQuestion(JSONObject item) throws JSONException {
        TextQuestion question = new TextQuestion();
        question.id = 3;
        item.getInt("id");
        question.moduleId = item.getInt("tempID");
        question.content = item.getString("tekst");
        question.sortOrder = item.getInt("vredi_poena");
        question.kind = item.optInt("jeFormula");

        JSONArray races = item.getJSONArray("odgovor");
        if (races != null) {
            for (int j = 0; j < races.length(); j++) {
                JSONObject race = races.getJSONObject(j);
                String name = race.getString("tekst");
                question.addItem(race.getInt("id"), name, race.getInt("vredi_poena"));
                boolean at3 = false;
                String q1 = "";
                String q2 = "";
                if (race.has("vrednost_datog_odgovora")) { // given_answer_value
                    q1 = race.getString("vrednost_datog_odgovora");
                }
                if (race.has("vrednost_tacnog_odgovora")) { // correct_answer_value
                    q2 = race.getString("vrednost_tacnog_odgovora");
                }
                if (race.has("odgovoreno_tacno")) { // answer_correct
                    at3 = race.getString("odgovoreno_tacno").compareToIgnoreCase("true") == 0;
                }
                question.placeholders.add(q1);
                question.explanations.add(q2);
                question.correctFlags.add(at3);
            }
        }
        question.required = true;
        if (item.has("komentar")) { // comment
            question.hint = item.getString("komentar");
        }
        if (item.has("osvojeno_poena")) { // points gained
            question.points = item.getInt("osvojeno_poena");
        }
        return question;
    }

}
