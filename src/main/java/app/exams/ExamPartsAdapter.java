/*
 * Feeds an ExpandableListView with a two-level list. Each ExamBasicPart is a group row showing its
 * name. Its children are the ExamPart items from getParts().getItems(), and each child shows a
 * name and a formatted points value. getChildrenCount and getChild both walk that same path into
 * the list the adapter was given. Child rows are display-only, since none is selectable.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.binding.StringUtils;
import app.model.ExamBasicPart;
import app.model.ExamPart;

import com.selmetec.iss.R;

import java.util.List;

public class ExamPartsAdapter extends BaseExpandableListAdapter {
    public List<ExamBasicPart> groups;

    public ExamPartsAdapter(List<ExamBasicPart> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getParts().getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ExamPart getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getParts().getItems().get(childPosition);
    }

    /**
     * Every group and child id is 0; with hasStableIds false, the view does not rely on these ids
     * to match rows across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
        // A recycled row is reused as it is; only a null convertView inflates a new one.
        if (convertView == null) {
            convertView = StringUtils.inflate(parent, R.layout.item_exam_basic_part, parent, false);
        }

        // The cast requires the root view of item_exam_basic_part to be a TextView; otherwise it
        // throws ClassCastException.
        TextView groupText = (TextView) convertView;
        ExamBasicPart group = groups.get(groupPosition);
        groupText.setText(group.name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = StringUtils.inflate(parent, R.layout.item_exam_part, parent, false);
        }

        ExamPart part = getChild(groupPosition, childPosition);

        TextView partNameText = convertView.findViewById(R.id.item_exam_part_name);
        partNameText.setText(part.name);

        TextView partPointsText = convertView.findViewById(R.id.item_exam_part_points);
        // The points value is put through the exams_item_exam_part_points format string, looked up
        // from the parent's context on every bind.
        partPointsText.setText(
                String.format(
                        parent.getContext().getString(R.string.exams_item_exam_part_points),
                        part.points
                )
        );

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
