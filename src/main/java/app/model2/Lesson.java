/*
 * Serializable lesson entry with display, scheduling and scoring flags plus nested lists; it
 * offers a formatted date and an availability test.
 */
package app.model2;

import app.util2.DateFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Lesson implements Serializable {

    public int id;
    public int type;
    public int parentId;
    public int level = 1;
    public int orderIndex;
    public String title;
    public String imageUrl;
    public int dateSeconds;
    public int duration;
    public boolean enabled = true;
    public boolean expired;
    public boolean started = false;
    public boolean finished;
    public int attemptCount;
    public boolean isNew;
    public int startHour;
    public int endHour;
    public int maxScore;
    public int score;
    public boolean submitted = false;
    public boolean hidden = false;
    public int width;
    public int height;
    public String description;
    public String url;
    public boolean pinned;
    public int rank;
    public boolean premium;
    public int count;
    public int priority;
    public int visibilityId;
    public List<Module> entries = new ArrayList<>();
    public List<EduWallPost> questions = new ArrayList<>();
    public List<EduWallPost> pending = new ArrayList<>();
    public List<ArchivedLiveClass> children = new ArrayList<>();

    public String formatDate() {
        // Hidden lessons show an empty date; otherwise dateSeconds is formatted as day.month.year.
        if (hidden) {
            return "";
        }

        // The cast to long comes before the multiply, so large second counts do not overflow int;
        // 86400 becomes 86400000 ms.
        return DateFormatter.format("dd.MM.yyyy", (long) dateSeconds * 1000);
    }

    public boolean isAvailable() {
        // Available when not finished, or when finished with no recorded attempts.
        return !finished || attemptCount == 0;
    }

    public void markFinished() {
        // Also re-enables the lesson, so this call never leaves a finished lesson disabled.
        finished = true;
        enabled = true;
    }

    @Override
    public String toString() {
        return title;
    }
}
