package app.dortafen.model;

import app.model2.Lesson;

/**
 * Posted (sticky) when a course has been extended; the active-courses tab adds it to its list.
 */
public final class CourseExtendEvent {

    public final Lesson course;

    public CourseExtendEvent(Lesson course) {
        this.course = course;
    }
}
