/*
 * Shows optional courses in a RecyclerView, one row per course with its name and a checkbox for
 * its assigned state. Every holder gets a reference to the adapter's own courses list. Changes
 * made by CourseCheckListener on a row therefore land directly in that list, and reading courses
 * afterwards gives the user's choices.
 */
package app.pellebex;

import app.binding.StringUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.databinding.ItemOptionalCourseSelectionBinding;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class CourseListAdapter extends RecyclerView.Adapter {
    /**
     * Changed in place by row listeners, which replace entries without notifying the adapter.
     */
    public final ArrayList<SelectionOptionalCourse> courses;

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final ItemOptionalCourseSelectionBinding binding;
        /**
         * Same list instance as the adapter's courses, not a copy.
         */
        public final ArrayList<SelectionOptionalCourse> items;

        public CourseViewHolder(ItemOptionalCourseSelectionBinding providerCallback, ArrayList<SelectionOptionalCourse> arrayList) {
            super(providerCallback.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "items");
            this.binding = providerCallback;
            this.items = arrayList;
        }
    }

    public CourseListAdapter() {
        this.courses = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courseViewHolder, "holder");
        Object obj = this.courses.get(i2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "courses[position]");
        SelectionOptionalCourse selectionOptionalCourse2 = (SelectionOptionalCourse) obj;
        ((TextView) courseViewHolder.binding.courseNameTextView).setText(selectionOptionalCourse2.getName());
        // Detach the listener of a recycled holder so setChecked does not report to it.
        ((CheckBox) courseViewHolder.binding.chosenCheckBox).setOnCheckedChangeListener(null);
        ((CheckBox) courseViewHolder.binding.chosenCheckBox).setChecked(selectionOptionalCourse2.getAssigned());
        ((CheckBox) courseViewHolder.binding.chosenCheckBox).setEnabled(selectionOptionalCourse2.getFinished());
        ((CheckBox) courseViewHolder.binding.chosenCheckBox).setOnCheckedChangeListener(new CourseCheckListener(courseViewHolder, selectionOptionalCourse2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        View inflate = StringUtils.inflate(viewGroup, R.layout.item_optional_course_selection, viewGroup, false);
        // i3 tracks the id being looked up, so the exception below names whichever view was
        // missing first.
        int i3 = R.id.chosenCheckBox;
        CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.chosenCheckBox);
        if (checkBox != null) {
            i3 = R.id.courseNameTextView;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.courseNameTextView);
            if (textView != null) {
                ItemOptionalCourseSelectionBinding providerCallback = new ItemOptionalCourseSelectionBinding((ConstraintLayout) inflate, checkBox, textView);
                ArrayList<SelectionOptionalCourse> arrayList = this.courses;
                return new CourseViewHolder(providerCallback, arrayList);
            }
        }
        // Reached only when either child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    public CourseListAdapter(ArrayList arrayList, int i2) {
        // Bit 1 of the mask selects a new empty list.
        ArrayList<SelectionOptionalCourse> list;
        // Bit 1 replaces whatever list was passed; without it, a null list fails the check below.
        if ((i2 & 1) != 0) {
            list = new ArrayList<>();
        } else {
            list = arrayList;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "courses");
        this.courses = list;
    }
}
