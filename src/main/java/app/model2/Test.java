/*
 * Serializable test descriptor holding scoring, attempt and paging fields plus its questions. One
 * constructor builds it from a CourseElement and pulls the test id out of the element's link.
 */
package app.model2;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Test implements Serializable {

    /**
     * id, type and currentPage default to -1 when the test is built with no data.
     */
    public int id = -1;

    public int type = -1;

    public String name;

    public String link;

    public int moduleId;

    public int moduleGroupId;

    public int score;

    public String expectedDuration;

    public int questionCount;

    public int maxPoints;

    public int achieved;

    public int percentEarned;

    public int currentPage = -1;

    public int maxAttempts;

    public int openCount;

    public int maxOpenCount;

    public boolean workAllowed;

    public boolean locked;

    public int finished;

    public int opened;

    public String word;

    public boolean dataLoaded = false;

    public boolean submitted = false;

    public int attempts = 0;

    public boolean paused = false;

    public List<Question> questions = new ArrayList<>();

    public List<Question> attachments = new ArrayList<>();

    public Test() {
    }

    /**
     * Leaves id at -1, so only the module and type are known.
     */
    public Test(int moduleId, int testType) {
        this.moduleId = moduleId;
        type = testType;
    }

    public Test(CourseElement element) {
        // Stays 0 when the link is null or empty, or when its id fails to parse; a parse failure
        // is only logged.
        int courseId = 0;
        if (element.link != null && !element.link.isEmpty()) {
            // The test id is read from the "testID" query parameter of the link
            int tsStart = element.link.indexOf("testID=") + "testID=".length();
            // With no "&" after the id, the id runs to the end of the link.
            int tsEnd = element.link.indexOf("&", tsStart);
            if (tsEnd == -1) {
                tsEnd = element.link.length();
            }
            try {
                // Example: for x?testID=42&y=1, tsStart is 2 + 7 = 9 and tsEnd is 11, so the
                // parsed id is 42.
                courseId = Integer.valueOf(element.link.substring(tsStart, tsEnd));
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                Log.e("Element", e.getMessage(), e);
            }
        }
        id = courseId;
        moduleId = element.moduleId;
        // The group id is copied from the module id, so the two start equal.
        moduleGroupId = moduleId;
        name = element.name;
        link = element.link;
        type = element.type;
        // Every test built this way starts with a fixed expectedDuration of 45:00.
        expectedDuration = "45:00";
    }

    @Override
    public String toString() {
        // Lists most scalar fields and leaves out questions and attachments.
        return "[Test " + "id=[" + id + "]" + ", vrstaTesta=[" + type + "]" + ", naziv=[" + name + "]" + ", testModuleId=[" + moduleId + "]" + ", link=[" + link + "]" + ", osvojeno=[" + achieved + "]" + ", predvidjenoVremeTrajanja=[" + expectedDuration + "]" + ", brojPitanja=[" + questionCount + "]" + ", vrediPoena=[" + maxPoints + "]" + ", osvojenoPoena=[" + score + "]" + ", procenatOsvojen=[" + percentEarned + "]" + ", brojOtvaranja=[" + openCount + "]" + ", maxBrojOtvaranja=[" + maxOpenCount + "]" + ", dozvoljenRad=[" + workAllowed + "]" + ", zavrsen=[" + finished + "]" + ", otvaran=[" + opened + "]" + ", dataLoaded=[" + dataLoaded + "]" + "]";
    }
}
