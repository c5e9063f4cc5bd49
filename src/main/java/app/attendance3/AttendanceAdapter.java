/*
 * Shows a mixed attendance list in a RecyclerView, where each element of items picks its own row
 * layout by its runtime type: an Integer becomes a text label, an AttendanceTotal a totals row,
 * and anything else a course row. getItemViewType returns the layout id itself as the view type.
 * onCreateViewHolder receives that id, gets the item view from StringUtils.inflate and checks that
 * every required child view exists before wrapping them in a binding and a holder.
 * onBindViewHolder then reads the same list position again and copies that element's texts into
 * the holder's views. The items list is held by reference, so edits to it appear only after the
 * adapter is notified.
 */
package app.attendance3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance2.AttendanceCourse;
import app.attendance2.AttendanceTotal;
import app.binding2.AttendanceCourseBinding;
import app.binding2.AttendanceTotalBinding;
import app.binding2.EmptyStateBinding;
import app.binding.StringUtils;

import com.selmetec.iss.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public final class AttendanceAdapter extends RecyclerView.Adapter {
    /**
     * Holds Integer string resource ids, AttendanceTotal objects and AttendanceCourse objects in
     * display order; list indexes are the adapter positions, so getItemViewType and
     * onBindViewHolder must see the same content at a given position.
     */
    public final ArrayList<Object> items;

    public AttendanceAdapter(ArrayList list, int flags) {
        // bit 0 of flags selects a new empty list instead of the given one
        ArrayList<Object> itemList = (flags & 1) != 0 ? new ArrayList() : list;
        // When bit 0 is clear, the caller's own list object is kept rather than a copy, so later
        // changes the caller makes to it reach the adapter directly but are not announced to the
        // RecyclerView.
        this.items = itemList;
    }

    @Override
    public int getItemCount() {
        // One row per element; an empty list shows no rows at all.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id also serves as the view type. onCreateViewHolder compares
        // against these same ids, so change both methods together.
        Object item = this.items.get(position);
        // For example, an Integer element yields item_attendance_label; an element of any type
        // other than Integer or AttendanceTotal falls through to the course layout, and
        // onBindViewHolder then casts it to AttendanceCourse, which throws ClassCastException if
        // it is not one.
        return item instanceof Integer ? R.layout.item_attendance_label :
                item instanceof AttendanceTotal ? R.layout.item_attendance_total : R.layout.item_attendance_course;
    }

    /**
     * Common base so onBindViewHolder can accept any of the three holders; the subclasses differ
     * only in which binding they keep for their row layout.
     */
    public static abstract class AttendanceViewHolder extends RecyclerView.ViewHolder {
        public AttendanceViewHolder(View view) {
            super(view);
        }
    }

    public static final class CourseViewHolder extends AttendanceViewHolder {
        public final AttendanceCourseBinding binding;

        public CourseViewHolder(AttendanceCourseBinding attendanceCourseBinding) {
            super(attendanceCourseBinding.root);
            this.binding = attendanceCourseBinding;
        }
    }

    public static final class LabelViewHolder extends AttendanceViewHolder {
        /**
         * The label row built from item_attendance_label is wrapped in this binding type.
         */
        public final EmptyStateBinding binding;

        public LabelViewHolder(EmptyStateBinding emptyStateBinding) {
            super(emptyStateBinding.root);
            this.binding = emptyStateBinding;
        }
    }

    public static final class TotalViewHolder extends AttendanceViewHolder {
        public final AttendanceTotalBinding binding;

        public TotalViewHolder(AttendanceTotalBinding attendanceTotalBinding) {
            super(attendanceTotalBinding.root);
            this.binding = attendanceTotalBinding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder attendanceViewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns the three AttendanceViewHolder
        // subclasses; the instanceof chain then assumes the element type that getItemViewType
        // matched for this same position.
        AttendanceViewHolder attendanceViewHolder2 = (AttendanceViewHolder) attendanceViewHolder;
        // The Integer element goes to setText(int), so it is read as a string resource id and not
        // shown as a number.
        if (attendanceViewHolder2 instanceof LabelViewHolder) {
            ((LabelViewHolder)attendanceViewHolder2).binding.titleView.setText(((Integer)this.items.get(position)).intValue());
        } else if (attendanceViewHolder2 instanceof TotalViewHolder) {
            TotalViewHolder totalViewHolder = (TotalViewHolder)attendanceViewHolder2;
            AttendanceTotal attendanceTotal = (AttendanceTotal)this.items.get(position);
            // Each of the four totals views gets the text returned by the matching AttendanceTotal
            // getter; the adapter does no formatting of its own.
            totalViewHolder.binding.physicalAttendanceTextView.setText(attendanceTotal.getPhysicalPresenceText());
            totalViewHolder.binding.liveClassAttendanceTextView.setText(attendanceTotal.getStreamPresenceText());
            totalViewHolder.binding.totalAttendanceTextView.setText(attendanceTotal.getTotalPresenceText());
            totalViewHolder.binding.attendancePlanTextView.setText(attendanceTotal.getPresenceByPlanText());
        } else if (attendanceViewHolder2 instanceof CourseViewHolder) {
            CourseViewHolder courseViewHolder = (CourseViewHolder)attendanceViewHolder2;
            AttendanceCourse attendanceCourse = (AttendanceCourse)this.items.get(position);
            // Fills the same four attendance views as the totals row, plus the course name and
            // classes text; every view was checked for presence in onCreateViewHolder, so none is
            // null here.
            courseViewHolder.binding.courseNameTextView.setText(attendanceCourse.getCourseName());
            courseViewHolder.binding.classesTextView.setText(attendanceCourse.getClassesText());
            courseViewHolder.binding.physicalAttendanceTextView.setText(attendanceCourse.getPhysicalPresenceText());
            courseViewHolder.binding.liveClassAttendanceTextView.setText(attendanceCourse.getLivePresenceText());
            courseViewHolder.binding.totalAttendanceTextView.setText(attendanceCourse.getTotalPresenceText());
            courseViewHolder.binding.attendancePlanTextView.setText(attendanceCourse.getPresenceByPlanText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is a layout id from getItemViewType. Any value other than the label or
        // total layout builds a course row, the total layout builds a totals row, and only the
        // label layout reaches the code after this block.
        if (viewType != R.layout.item_attendance_label) {
            if (viewType != R.layout.item_attendance_total) {
                View itemView = StringUtils.inflate(parent, R.layout.item_attendance_course, parent, false);
                // missingId is set to each id just before that id is looked up, so when a lookup
                // returns null and control falls out of the nesting, the exception names the first
                // absent view; for example, if classesLabel is absent, missingId is
                // R.id.classesLabel at the throw.
                int missingId = R.id.attendancePlanLabel;
                TextView textView = (TextView)ViewBindings.findChildViewById(itemView, R.id.attendancePlanLabel);
                if (textView != null) {
                    missingId = R.id.attendancePlanTextView;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(itemView, R.id.attendancePlanTextView);
                    if (textView2 != null) {
                        missingId = R.id.classesLabel;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(itemView, R.id.classesLabel);
                        if (textView3 != null) {
                            missingId = R.id.classesTextView;
                            TextView textView4 = (TextView)ViewBindings.findChildViewById(itemView, R.id.classesTextView);
                            if (textView4 != null) {
                                missingId = R.id.courseNameTextView;
                                TextView textView5 = (TextView)ViewBindings.findChildViewById(itemView, R.id.courseNameTextView);
                                if (textView5 != null) {
                                    missingId = R.id.guideline10;
                                    Guideline guideline = (Guideline)ViewBindings.findChildViewById(itemView, R.id.guideline10);
                                    if (guideline != null) {
                                        missingId = R.id.liveClassAttendanceLabel;
                                        TextView textView6 = (TextView)ViewBindings.findChildViewById(itemView, R.id.liveClassAttendanceLabel);
                                        if (textView6 != null) {
                                            missingId = R.id.liveClassAttendanceTextView;
                                            TextView textView7 = (TextView)ViewBindings.findChildViewById(itemView, R.id.liveClassAttendanceTextView);
                                            if (textView7 != null) {
                                                missingId = R.id.physicalAttendanceLabel;
                                                TextView textView8 = (TextView)ViewBindings.findChildViewById(itemView, R.id.physicalAttendanceLabel);
                                                if (textView8 != null) {
                                                    missingId = R.id.physicalAttendanceTextView;
                                                    TextView textView9 = (TextView)ViewBindings.findChildViewById(itemView, R.id.physicalAttendanceTextView);
                                                    if (textView9 != null) {
                                                        missingId = R.id.totalAttendanceLabel;
                                                        TextView textView10 = (TextView)ViewBindings.findChildViewById(itemView, R.id.totalAttendanceLabel);
                                                        if (textView10 != null) {
                                                            missingId = R.id.totalAttendanceTextView;
                                                            TextView textView11 = (TextView)ViewBindings.findChildViewById(itemView, R.id.totalAttendanceTextView);
                                                            if (textView11 != null) {
                                                                // The views are passed in the order they were looked
                                                                // up, which is alphabetical by id; the constructor
                                                                // is positional, so two swapped TextViews would
                                                                // still compile but would show texts in the wrong
                                                                // places. The root cast throws ClassCastException if
                                                                // the layout root is not a ConstraintLayout.
                                                                return new CourseViewHolder(new AttendanceCourseBinding((ConstraintLayout)itemView, textView, textView2, textView3, textView4, textView5, guideline, textView6, textView7, textView8, textView9, textView10, textView11));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns missingId
                // into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            // The totals row uses the same checked-lookup chain as the course row but without the
            // classes and course-name views, so its binding receives the root plus nine views.
            View itemView2 = StringUtils.inflate(parent, R.layout.item_attendance_total, parent, false);
            int missingId = R.id.attendancePlanLabel;
            TextView textView12 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.attendancePlanLabel);
            if (textView12 != null) {
                missingId = R.id.attendancePlanTextView;
                TextView textView13 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.attendancePlanTextView);
                if (textView13 != null) {
                    missingId = R.id.guideline10;
                    Guideline guideline2 = (Guideline)ViewBindings.findChildViewById(itemView2, R.id.guideline10);
                    if (guideline2 != null) {
                        missingId = R.id.liveClassAttendanceLabel;
                        TextView textView14 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.liveClassAttendanceLabel);
                        if (textView14 != null) {
                            missingId = R.id.liveClassAttendanceTextView;
                            TextView textView15 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.liveClassAttendanceTextView);
                            if (textView15 != null) {
                                missingId = R.id.physicalAttendanceLabel;
                                TextView textView16 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.physicalAttendanceLabel);
                                if (textView16 != null) {
                                    missingId = R.id.physicalAttendanceTextView;
                                    TextView textView17 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.physicalAttendanceTextView);
                                    if (textView17 != null) {
                                        missingId = R.id.totalAttendanceLabel;
                                        TextView textView18 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.totalAttendanceLabel);
                                        if (textView18 != null) {
                                            missingId = R.id.totalAttendanceTextView;
                                            TextView textView19 = (TextView)ViewBindings.findChildViewById(itemView2, R.id.totalAttendanceTextView);
                                            if (textView19 != null) {
                                                return new TotalViewHolder(new AttendanceTotalBinding((ConstraintLayout)itemView2, textView12, textView13, guideline2, textView14, textView15, textView16, textView17, textView18, textView19));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // As with the course row, the message names the first view whose lookup returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView2.getResources().getResourceName(missingId)));
        }
        // The label row needs only one TextView, so no missingId tracking is used and the message
        // names labelTextView directly.
        View itemView3 = StringUtils.inflate(parent, R.layout.item_attendance_label, parent, false);
        TextView textView20 = (TextView)ViewBindings.findChildViewById(itemView3, R.id.labelTextView);
        if (textView20 != null) {
            return new LabelViewHolder(new EmptyStateBinding((ConstraintLayout)itemView3, textView20, 0));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView3.getResources().getResourceName(R.id.labelTextView)));
    }
}
