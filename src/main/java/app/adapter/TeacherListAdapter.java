/*
 * Shows each Tutor as a one-line row with its name in the primary typeface. The layout is inflated
 * and the text view looked up only for new rows, and recycled rows reuse the holder from their
 * tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Tutor;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

public class TeacherListAdapter extends CourseSpinnerArrayAdapter {

    public static class TeacherViewHolder {
        public TextView name;
    }

    /**
     * Passes the tutors to the base adapter, which getItem reads from by position.
     */
    public TeacherListAdapter(Context context, int textViewResourceId, List<Tutor> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherViewHolder holder;
        if (convertView == null) {
            // Runs only when no row is offered for reuse.
            convertView = inflater.inflate(R.layout.item_teacher_list, parent, false);

            // Cache views
            holder = new TeacherViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtTeacherListitemName);
            holder.name.setTypeface(DlsApp.instance.getPrimaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (TeacherViewHolder)convertView.getTag();
        }

        // Populate data
        Tutor teacher = (Tutor) getItem(position);

        // Fill all fields
        holder.name.setText(teacher.name);

        // teacher must be non-null; the name is overwritten on every bind.
        return convertView;
    }
}
