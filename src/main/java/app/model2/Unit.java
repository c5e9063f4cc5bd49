package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One unit of a module: the summary from the course info, and the content and elements that
 * JsonPregledKursa.getJedinicaInfo adds.
 */
public class Unit implements Serializable {

    public int id;
    public String name;
    public int openCount;
    public String content;
    public String noteContent;
    public int tutorId;
    public int duration;
    public int elapsed;
    public int trackingMode;
    public List<CourseElement> elements = new ArrayList<>();

    /**
     * A unit opened at least once counts as opened (watched).
     */
    public boolean isOpened() {
        return openCount > 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
