/*
 * Supplies an expandable list with modules as groups and each module's units as children. A child
 * row's watched icon is tinted when the unit reports it was opened or its id is in watchedIds. The
 * row whose group and child positions match those saved in the "video_course_preference" shared
 * preferences gets a highlight background. Both modules and watchedIds are read live on every
 * bind, so changes show after the list redraws.
 */
package app.course2;

import androidx.core.content.ContextCompat;

import app.binding.StringUtils;
import app.model2.Module;
import app.model2.Unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.util.HashSet;
import java.util.List;

public class VideoCourseModulesAdapter extends BaseExpandableListAdapter {

    /**
     * Holds unit ids to show as watched even when the unit's own isOpened() is false.
     */
    public HashSet<Integer> watchedIds = new HashSet<>();

    public List<Module> modules;

    public VideoCourseModulesAdapter(List<Module> modules) {
        this.modules = modules;
    }

    @Override
    public int getGroupCount() {
        return modules.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return modules.get(groupPosition).units.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return modules.get(groupPosition);
    }

    @Override
    public Unit getChild(int groupPosition, int childPosition) {
        return modules.get(groupPosition).units.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot use ids to track rows across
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
            convertView = StringUtils.inflate(parent,
                    R.layout.item_video_course_module, parent, false);
        }

        TextView nameView = convertView.findViewById(R.id.item_video_course_module_name);
        nameView.setText(modules.get(groupPosition).name);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no row is recycled; every bind below resets the name, tint and
            // background.
            convertView = StringUtils.inflate(parent,
                    R.layout.item_video_course_unit, parent, false);
        }

        Unit unit = getChild(groupPosition, childPosition);
        TextView nameView = convertView.findViewById(R.id.item_video_course_unit_name);
        nameView.setText(unit.name);

        ImageView watchedIcon = convertView.findViewById(R.id.item_video_course_unit_watched_icon);
        int watchedIconColor;
        if (unit.isOpened() || watchedIds.contains(unit.id)) {
            watchedIconColor = ContextCompat.getColor(convertView.getContext(), R.color.dls_primary);
        } else {
            watchedIconColor = ContextCompat.getColor(convertView.getContext(), R.color.very_light_gray);
        }
        // mutate gives this view its own drawable state, so the tint does not leak to other rows
        // sharing the same resource.
        Drawable watchedIconDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(watchedIcon.getDrawable().mutate());
        watchedIconDrawable.setTint(watchedIconColor);
        watchedIcon.setImageDrawable(watchedIconDrawable);

        SharedPreferences preferences =
                convertView.getContext().getSharedPreferences("video_course_preference",
                        Context.MODE_PRIVATE);
        // Both default to 0, so with nothing saved the first unit of the first module is
        // highlighted.
        int elementGroupPosition = preferences.getInt("video_course_preference_group_pos", 0);
        int elementChildPosition = preferences.getInt("video_course_preference_child_pos", 0);
        int bcgColor;
        if (elementGroupPosition == groupPosition && elementChildPosition == childPosition) {
            bcgColor = ContextCompat.getColor(convertView.getContext(), R.color.sky_blue);
        } else {
            bcgColor = ContextCompat.getColor(convertView.getContext(), R.color.total_white);
        }
        // Always set, so a recycled row never keeps a highlight from the position it showed
        // before.
        convertView.setBackgroundColor(bcgColor);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
