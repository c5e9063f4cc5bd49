package app.base;

import app.appointments.Appointments;
import app.materials.Course;
import app.materials.MaterialCategory;

import de.b_2;

import java.util.List;

public class ScheduleData {
    @b_2("Appointments")
    public Appointments appointments;

    @b_2("courses")
    public List<Course> courses;

    @b_2("categories")
    public List<MaterialCategory> categories;

    @b_2("locationImage")
    public String locationImage;

    @b_2("lecturerImage")
    public String lecturerImage;
}
