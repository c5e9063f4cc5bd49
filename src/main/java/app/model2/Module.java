package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One module of a course (JsonPregledKursa.getCoursInfo): its units, tests, assignments and tasks.
 */
public class Module implements Serializable {

    public int id;
    public String name;
    public String description;
    public boolean hasRepo;
    public List<Unit> units = new ArrayList<>();
    public List<Test> tests = new ArrayList<>();
    public List<Assignment> assignments = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();

    @Override
    public String toString() {
        return name;
    }
}
