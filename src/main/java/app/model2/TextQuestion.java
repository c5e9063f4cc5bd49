/*
 * Fill-in question that keeps parallel per-item lists. addItem sets the id, label, point value and
 * an empty answer, while placeholders, explanations and correctFlags back the result lookups by
 * position.
 */
package app.model2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/*
 * Question with free-text answers; only items worth points are sent.
 */
public class TextQuestion extends Question {

    public List<String> labels = new ArrayList<>();

    public List<Integer> ids = new ArrayList<>();

    public List<Integer> maxPoints = new ArrayList<>();

    public List<String> answers = new ArrayList<>();

    public List<String> placeholders = new ArrayList<>();

    public List<String> explanations = new ArrayList<>();

    public List<Boolean> correctFlags = new ArrayList<>();

    @Override
    public String buildParams(String categoryId) {
        String fn;
        int ll = ids.size();
        String[] l = new String[ll];
        for (int i = 0; i < ll; i++) {
            Integer value = ids.get(i);
            l[i] = "text" + String.valueOf(value);
        }
        int ll2 = ids.size();
        String[] r = new String[ll2];
        for (int i = 0; i < ll2; i++) {
            r[i] = answers.get(i);
        }
        String json = "";
        if (ll > 0 && ll2 > 0 && ll == ll2) {
            // Example: ids [1,2], maxPoints [0,3] and answers ["", "a b"] skip item 0 and give
            // data[params][data][text2]=a%20b, with no trailing categoryId because item 2 is last.
            for (int i = 0; i < ll; i++) {
                // Each item with maxPoints above 0 adds text<id>= plus its URL-encoded answer;
                // zero-point items are skipped.
                if (maxPoints.get(i) > 0) {
                    fn = json + "data[params][data][" + l[i] + "]=";
                    if (r[i] != null) {
                        fn = fn + Uri.encode(r[i]);
                    }
                    // The separator is added whenever a later item exists, whether or not that
                    // item is sent.
                    int j = i + 1;
                    if (j < ll) {
                        fn = fn + categoryId;
                    }
                    json = fn;
                }
            }
        }
        return json;
    }

    @Override
    public boolean isComplete() {
        // Complete only when every item worth points has a non-empty answer; zero-point items and
        // an empty question pass.
        for (int i = 0; i < labels.size(); i++) {
            if (maxPoints.get(i) > 0) {
                String answer = answers.get(i);
                if (answer == null || answer.length() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public void addItem(int id, String label, int maxPoints) {
        ids.add(id);
        labels.add(label);
        this.maxPoints.add(maxPoints);
        this.answers.add("");
    }

    public String getPlaceholder(int refId) {
        return placeholders.get(refId);
    }

    public String getExplanation(int refId) {
        return explanations.get(refId);
    }

    public String getAnswer(int refId) {
        return answers.get(refId);
    }

    public boolean isPlaceholderEmpty(int refId) {
        // The placeholders entry must be non-null, since its length is read.
        return placeholders.get(refId).length() == 0;
    }

    public boolean isWrongAnswer(int refId) {
        // A result exists only for items with a non-empty placeholder, and correctFlags then
        // decides wrong versus correct.
        return placeholders.get(refId).length() > 0 && !correctFlags.get(refId);
    }

    public boolean isCorrectAnswer(int refId) {
        return placeholders.get(refId).length() > 0 && correctFlags.get(refId);
    }
}
