/*
 * Serializable container for one set of loaded lists, results, progress and user, all reset
 * together by clear2.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuizData implements Serializable {

    public List<ChatSession> tests = new ArrayList<>();

    public List<Forum> assignments = new ArrayList<>();

    public List<Announcement> modules = new ArrayList<>();

    public TypedValue results = new TypedValue(0);

    public Progress progress = new Progress();

    public UserProfile user;

    public QuizData() {
    }

    public void clear2() {
        ((List<?>) results.value).clear();
        progress.items.clear();
        tests.clear();
        assignments.clear();
        modules.clear();
        user = null;
    }
}
