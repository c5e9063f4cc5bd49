/*
 * Serializable record of one assignment; notes and details start as empty strings, and the other
 * fields keep Java defaults.
 */
package app.model2;

import java.io.Serializable;

public class Assignment implements Serializable {

    public String name;

    public int id;

    public String url;

    public String notes = "";

    public String details = "";

    public String course;

    public int maxPoints;

    public boolean submitted;

    /** The assignment's status in its module: 0 while it is still open. */
    public int sortOrder;

    public Assignment() {
    }

    public Assignment(int objectId) {
        id = objectId;
    }

    @Override
    public String toString() {
        // Prints only the id and name.
        return "[Assignment " + "id=[" + id + "]" + ", naziv=[" + name + "]" + "]";
    }
}
