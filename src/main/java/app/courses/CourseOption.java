package app.courses;

import java.util.Objects;

/**
 * One course in the calendar-task filter spinner: its id and the name the spinner shows. Two
 * options with the same id and name are equal.
 */
public final class CourseOption {
    public final int courseId;
    public final String courseName;

    public CourseOption(int courseId, String courseName) {
        this.courseId = courseId;
        this.courseName = courseName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CourseOption)) {
            return false;
        }
        CourseOption option = (CourseOption) other;
        return courseId == option.courseId && Objects.equals(courseName, option.courseName);
    }

    @Override
    public int hashCode() {
        return 31 * courseId + (courseName == null ? 0 : courseName.hashCode());
    }

    @Override
    public String toString() {
        return courseName;
    }
}
