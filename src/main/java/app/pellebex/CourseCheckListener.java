/*
 * Writes a checkbox change back into the course list that a CourseListAdapter row is bound to,
 * replacing the course with an updated immutable copy.
 */
package app.pellebex;

import android.widget.CompoundButton;

public final class CourseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CourseListAdapter.CourseViewHolder holder;
    public final SelectionOptionalCourse course;

    public CourseCheckListener(CourseListAdapter.CourseViewHolder courseViewHolder, SelectionOptionalCourse selectionOptionalCourse) {
        this.holder = courseViewHolder;
        this.course = selectionOptionalCourse;
    }

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so the copy keeps id, name, uid and finished from the bound
     * course and takes only assigned from the new checked state. The slot is chosen by the
     * holder's current adapter position.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CourseListAdapter.CourseViewHolder courseViewHolder = this.holder;
        SelectionOptionalCourse selectionOptionalCourse = this.course;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courseViewHolder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectionOptionalCourse, "$course");
        // Store a copy of the course with the new assigned state at the holder's position.
        courseViewHolder.items.set(courseViewHolder.getAdapterPosition(), SelectionOptionalCourse.copy$default(selectionOptionalCourse, 0, null, null, false, z, 15));
    }
}
