/*
 * Feeds an ExpandableListView with one group row per Grade, showing the subject name, and one
 * child row per Mark, showing the mark text and its type name. Group and child counts come
 * straight from the grades list and Grade.getMarks, and a row view is inflated only when no
 * recycled view is passed in.
 */
package grades;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class GradesAdapter extends BaseExpandableListAdapter {
    public final ArrayList<Grade> grades;

    public GradesAdapter() {
        this.grades = new ArrayList<>();
    }

    // bit 0 of i set means the default empty list is used
    public GradesAdapter(ArrayList arrayList, int i) {
        // The given list is stored without copying, so the adapter reads whatever changes are made
        // through the caller's reference.
        this.grades = (i & 1) != 0 ? new ArrayList<>() : arrayList;
    }

    /**
     * Ids are not stable because getGroupId and getChildId return 0 for every row.
     */
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.grades.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        Grade grade = this.grades.get(groupPosition);
        // getMarks never returns null, so a subject without marks gives a count of 0 rather than
        // failing.
        return grade.getMarks().size();
    }

    public Object getGroup(int groupPosition) {
        Grade grade = this.grades.get(groupPosition);
        return grade;
    }

    public Mark getChild(int groupPosition, int childPosition) {
        Grade grade = this.grades.get(groupPosition);
        Mark mark = grade.getMarks().get(childPosition);
        return mark;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return 0L;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflates with attachToRoot false so that the list view, not the inflater, adds the
            // row to parent.
            view = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(R.layout.item_group_grade, parent, false);
        } else {
            view = convertView;
        }
        ((TextView) view.findViewById(R.id.subjectTextView)).setText(this.grades.get(groupPosition).getName());
        return view;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(R.layout.item_child_mark, parent, false);
        }
        // Positions come from the list view and stay within the counts reported above.
        Mark child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.markTextView)).setText(child.getMark());
        ((TextView) convertView.findViewById(R.id.otherInfoTextView)).setText(child.getTypeName());

        return convertView;
    }
}
