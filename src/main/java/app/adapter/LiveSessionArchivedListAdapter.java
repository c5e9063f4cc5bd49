/*
 * Binds each ArchivedLiveClass to a row with its name, creation date, and optional course and
 * description lines. All four text views get the secondary typeface once, when the row is
 * inflated, and the holder kept in the tag serves recycled rows. The course and description lines
 * are hidden when their text is null or empty.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.ArchivedLiveClass;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

public class LiveSessionArchivedListAdapter extends CourseSpinnerArrayAdapter {

    /**
     * One holder per inflated row, stored as that row's tag.
     */
    public static class LiveSessionArchivedViewHolder {
        public TextView name;
        public TextView time;
        public TextView course;
        public TextView description;
    }

    /**
     * Passes the archived sessions to the base adapter, which getItem reads from by position.
     */
    public LiveSessionArchivedListAdapter(Context context, int textViewResourceId, List<ArchivedLiveClass> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveSessionArchivedViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_session_archived_list, parent, false);

            // Cache views
            holder = new LiveSessionArchivedViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtLiveSessionArchivedName);
            holder.name.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.time = (TextView)convertView.findViewById(R.id.txtLiveSessionArchivedTime);
            holder.time.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.course = (TextView)convertView.findViewById(R.id.txtLiveSessionArchivedCourse);
            holder.course.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.description = (TextView)convertView.findViewById(R.id.txtLiveSessionArchivedDesc);
            holder.description.setTypeface(DlsApp.instance.getSecondaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (LiveSessionArchivedViewHolder)convertView.getTag();
        }

        // Populate data
        ArchivedLiveClass liveSessionArchived = (ArchivedLiveClass) getItem(position);

        // Fill fields
        holder.name.setText(liveSessionArchived.name);
        // createdDate is shown exactly as stored.
        holder.time.setText(liveSessionArchived.createdDate);
        String course = liveSessionArchived.courseName;
        // Null and empty course names are treated alike and removed from the layout with GONE; the
        // line is made visible again when a recycled row gets a course.
        if (course != null && course.length() > 0) {
            holder.course.setVisibility(View.VISIBLE);
            holder.course.setText(liveSessionArchived.courseName);
        } else {
            holder.course.setVisibility(View.GONE);
        }
        String description = liveSessionArchived.description;
        // The description follows the same rule: it is shown only when it has at least one
        // character.
        if (description != null && description.length() > 0) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(liveSessionArchived.description);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        return convertView;
    }
}
