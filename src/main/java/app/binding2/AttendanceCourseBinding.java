package app.binding2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of item_attendance_course: one course's attendance.
 */
public final class AttendanceCourseBinding {
    public final ConstraintLayout root;
    public final TextView attendancePlanLabel;
    public final TextView attendancePlanTextView;
    public final TextView classesLabel;
    public final TextView classesTextView;
    public final TextView courseNameTextView;
    public final Guideline guideline10;
    public final TextView liveClassAttendanceLabel;
    public final TextView liveClassAttendanceTextView;
    public final TextView physicalAttendanceLabel;
    public final TextView physicalAttendanceTextView;
    public final TextView totalAttendanceLabel;
    public final TextView totalAttendanceTextView;

    public AttendanceCourseBinding(ConstraintLayout root, TextView attendancePlanLabel,
            TextView attendancePlanTextView, TextView classesLabel, TextView classesTextView,
            TextView courseNameTextView, Guideline guideline10, TextView liveClassAttendanceLabel,
            TextView liveClassAttendanceTextView, TextView physicalAttendanceLabel,
            TextView physicalAttendanceTextView, TextView totalAttendanceLabel,
            TextView totalAttendanceTextView) {
        this.root = root;
        this.attendancePlanLabel = attendancePlanLabel;
        this.attendancePlanTextView = attendancePlanTextView;
        this.classesLabel = classesLabel;
        this.classesTextView = classesTextView;
        this.courseNameTextView = courseNameTextView;
        this.guideline10 = guideline10;
        this.liveClassAttendanceLabel = liveClassAttendanceLabel;
        this.liveClassAttendanceTextView = liveClassAttendanceTextView;
        this.physicalAttendanceLabel = physicalAttendanceLabel;
        this.physicalAttendanceTextView = physicalAttendanceTextView;
        this.totalAttendanceLabel = totalAttendanceLabel;
        this.totalAttendanceTextView = totalAttendanceTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
