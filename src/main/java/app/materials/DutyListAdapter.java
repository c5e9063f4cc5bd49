package app.materials;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.selmetec.iss.R;

/**
 * A course of the semester list: its material categories open in the same container, and Back
 * returns to the courses.
 */
public final class DutyListAdapter implements ExpandableListView.OnChildClickListener {
    public final MaterialCoursesFragment fragment;

    public DutyListAdapter(MaterialCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Course course = fragment.coursesBySemester.valueAt(groupPosition).get(childPosition);
        Bundle args = new Bundle();
        args.putString("arg_course_uid", course.uidCourse);
        args.putString("arg_title", course.courseName);
        MaterialCategoriesFragment categories = new MaterialCategoriesFragment();
        categories.setArguments(args);
        fragment.getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, categories)
                .addToBackStack(null)
                .commit();
        return true;
    }
}
