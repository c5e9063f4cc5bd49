/*
 * Feeds an ExpandableListView with courses grouped by semester. Each group is one entry of a
 * SparseArray keyed by semester number, and its children are that entry's course list. Group
 * positions map to entries by index through valueAt and keyAt, and SparseArray keeps its keys
 * sorted, so groups appear in ascending semester order. Group rows show the semester label; child
 * rows show the course name, school year and number of classes.
 */
package app.materials;

import app.binding.StringUtils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.util.List;

public class CourseAdapter extends BaseExpandableListAdapter {

    /**
     * Keys are semester numbers, and each value list must be non-null because counts and lookups
     * call it directly.
     */
    public SparseArray<List<Course>> coursesBySemester;
    public Context context;

    public CourseAdapter(Context context, SparseArray<List<Course>> groups) {
        this.coursesBySemester = groups;
        this.context = context;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; every text is set again below, so a reused
        // row keeps none of its old values.
        if (convertView == null)
            convertView = StringUtils.inflate(parent, R.layout.material_course_child, parent, false);

        Course course = coursesBySemester.valueAt(groupPosition).get(childPosition);

        TextView courseTitle = (TextView) convertView.findViewById(R.id.material_course_child_title);
        courseTitle.setText(course.courseName);

        TextView courseSchoolYear = (TextView) convertView.findViewById(R.id.material_course_child_school_year);
        courseSchoolYear.setText(course.schoolYear);

        TextView courseNumberOfClasses = (TextView) convertView.findViewById(R.id.material_course_child_number_of_classes);
        // If the label string were "Classes" and a course had 12 classes, the row would read
        // "Classes: 12".
        String classes = context.getString(R.string.material_classes) + ": " + course.numberOfClasses;
        courseNumberOfClasses.setText(classes);

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return coursesBySemester.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return coursesBySemester.valueAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return coursesBySemester.valueAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return coursesBySemester.valueAt(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so rows cannot be tracked by id across
        // data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inf = LayoutInflater.from(context);
            convertView = inf.inflate(R.layout.material_course_group, parent, false);
        }

        TextView semester = (TextView) convertView.findViewById(R.id.material_course_group_title);

        // A key of 3 gives "3. " followed by the semester string; a key of 0 or less shows the
        // semester string alone.
        String semesterString = coursesBySemester.keyAt(groupPosition) > 0 ? coursesBySemester.keyAt(groupPosition) + ". " + context.getString(R.string.material_semester) : context.getString(R.string.material_semester);
        semester.setText(semesterString);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list fire.
        return true;
    }
}
