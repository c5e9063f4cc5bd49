package app.model2;

import java.io.Serializable;

/**
 * A tutor a message can be sent to (JsonPregledPoruka.getDataForMessage), with the course the
 * tutor leads.
 */
public class Tutor implements Serializable {
    public int id;
    public String name;
    public int courseId;
}
