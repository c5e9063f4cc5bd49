package app.model2;

import java.io.Serializable;

/**
 * One archived live-class session (LiveClassServis.getArchivedLiveClasses).
 */
public class ArchivedLiveClass implements Serializable {

    public int id;
    public String name;
    public String courseName;
    public String description;
    public String streamName;
    public String createdDate;
}
