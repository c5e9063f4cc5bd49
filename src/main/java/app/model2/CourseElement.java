package app.model2;

import java.io.Serializable;

/**
 * One element of a unit: a video (type 1), a test (types 11, 13, 14, 17) or a file. link is where
 * it is played or downloaded from.
 */
public class CourseElement implements Serializable {

    public int id;
    public String name;
    public int type;
    public String link;
    public int testType;
    public int moduleId;
    public int historyElementId;
    public int mediaKind;
    public boolean watched;
    public boolean preferred;
}
