package app.dortafen.model;

import app.model2.Lesson;

/**
 * Posted when a course has been paused; the paused-courses tab adds it to its list.
 */
public final class PauseCourseEvent {

    public final Lesson course;

    public PauseCourseEvent(Lesson course) {
        this.course = course;
    }
}
