package app.archive;

import com.google.gson.annotations.SerializedName;

/**
 * One row of VideoArhivaServis.getPredavanjaZaPrikaz as the server sends it.
 */
public final class SessionItem {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("watchDate")
    private String watchDate;
    @SerializedName("date")
    private String date;
    @SerializedName("details")
    private String details;
    @SerializedName("classId")
    private String classId;
    @SerializedName("courseName")
    private String courseName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public String getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseName() {
        return courseName;
    }
}
