/*
 * Feeds an ExpandableListView with material categories as groups and their lecture materials as
 * children. Group rows show the category name. Child rows show the lecture and course names, and
 * show the materials icon and label only when material text is present. For categories with
 * showPresence set, child rows also show a reformatted lecture date and a yes or no attendance
 * icon. Because rows are recycled, getChildView sets the visibility of its optional views on each
 * call, not only when they change.
 */
package app.materials;

import app.binding.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaterialCategoryAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * Each category's materials list must be non-null, since child counts and lookups call it
     * directly.
     */
    public List<MaterialCategory> groups;

    public MaterialCategoryAdapter(Context context, List<MaterialCategory> groups) {
        this.context = context;
        this.groups  = groups;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = StringUtils.inflate(parent, R.layout.material_category_child, parent, false);

        MaterialCategory category = groups.get(groupPosition);

        LectureMaterial lectureMaterial = groups.get(groupPosition).materials.get(childPosition);

        TextView materialClass = (TextView) convertView.findViewById(R.id.material_category_child_class);
        materialClass.setText(lectureMaterial.lectureName);

        TextView materialSubject = (TextView) convertView.findViewById(R.id.material_category_child_subject);
        materialSubject.setText(lectureMaterial.courseName);

        TextView materialPresenceDate = (TextView) convertView.findViewById(R.id.material_category_child_date);

        TextView materialPresence = (TextView) convertView.findViewById(R.id.material_category_child_presence);

        ImageView attendanceYesImageView = (ImageView) convertView.findViewById(R.id.attendanceYesImageView);

        ImageView attendanceNoImageView = (ImageView) convertView.findViewById(R.id.attendanceNoImageView);

        ImageView materialsImageView = (ImageView) convertView.findViewById(R.id.materialsImageView);

        TextView materialsTextView = (TextView) convertView.findViewById(R.id.materialsTextView);

        // Null and empty text both count as having no material; INVISIBLE hides the views but
        // keeps their space in the layout.
        if (lectureMaterial.materialFromLecture == null || lectureMaterial.materialFromLecture.isEmpty()) {
            materialsImageView.setVisibility(View.INVISIBLE);
            materialsTextView.setVisibility(View.INVISIBLE);
        } else {
            materialsImageView.setVisibility(View.VISIBLE);
            materialsTextView.setVisibility(View.VISIBLE);
        }

        if (category.showPresence) {
            // The raw date is parsed with the first pattern and written out with the second, which
            // drops the time and puts the day first.
            SimpleDateFormat materialDateFormat        = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
                             materialPresenceFormat    = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            try {
                // parse reads from the start of the string and ignores trailing text, so a value
                // with extra characters after the seconds still parses; a value that does not
                // match from the start throws ParseException.
                Date date = materialDateFormat.parse(lectureMaterial.lectureDate);
                String dateString = materialPresenceFormat.format(date);
                // If the label string were "Date", the text would be "Date: " followed by the day
                // in dd.MM.yyyy form.
                String text = String.format("%s: %s", context.getString(R.string.material_date), dateString);
                materialPresenceDate.setText(text);
                // a recycled view may have had the date hidden
                materialPresenceDate.setVisibility(View.VISIBLE);
                materialPresence.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                // On a parse failure only the date view is hidden; materialPresence keeps whatever
                // visibility the row had.
                materialPresenceDate.setVisibility(View.GONE);
            }

            // Exactly one of the two attendance icons is shown, chosen by present.
            attendanceYesImageView.setVisibility(lectureMaterial.present ? View.VISIBLE : View.GONE);

            attendanceNoImageView.setVisibility(!lectureMaterial.present ? View.VISIBLE : View.GONE);

        } else {
            // Without presence, all four presence views use GONE, so they take no space in the
            // row.
            materialPresenceDate.setVisibility(View.GONE);
            materialPresence.setVisibility(View.GONE);
            attendanceYesImageView.setVisibility(View.GONE);
            attendanceNoImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of its materials list.
        return groups.get(groupPosition).materials.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).materials.get(childPosition);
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
            convertView = inf.inflate(R.layout.material_category_group, parent, false);
        }

        TextView subject = (TextView) convertView.findViewById(R.id.material_category_title);
        subject.setText(groups.get(groupPosition).name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list fire.
        return true;
    }
}
