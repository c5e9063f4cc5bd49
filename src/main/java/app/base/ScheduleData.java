/*
 * Gson model combining a schedule, course and material category lists, and two image strings.
 */
package app.base;

import app.schedule.Schedule;
import app.materials.Course;
import app.materials.MaterialCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleData {
    /**
     * Maps the capitalised "Appointments" key.
     */
    @SerializedName("Appointments")
    public Schedule appointments;

    @SerializedName("courses")
    public List<Course> courses;

    @SerializedName("categories")
    public List<MaterialCategory> categories;

    @SerializedName("locationImage")
    public String locationImage;

    @SerializedName("lecturerImage")
    public String lecturerImage;
}
