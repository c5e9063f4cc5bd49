/*
 * Lists Announcement items as live-class rows. The from field becomes the name, displayDate the
 * time, title an optional description line, and priority picks a status icon. Views are looked up
 * once per inflated row and reused through the holder in the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Announcement;

import com.selmetec.iss.R;

import java.util.List;

public class LiveClassListAdapter extends CourseSpinnerArrayAdapter {
    /**
     * Holds the row's three text views and its status icon; no typeface is applied to them.
     */
    public static class LiveClassViewHolder {
        public TextView name;
        public TextView description;
        public TextView time;
        public ImageView statusIcon;
    }

    /**
     * Passes the announcements to the base adapter, which getItem reads from by position.
     */
    public LiveClassListAdapter(Context context, int textViewResourceId, List<Announcement> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveClassViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_class_list, parent, false);

            //Cache views
            holder = new LiveClassViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtLiveClassListitemName);
            holder.description = (TextView)convertView.findViewById(R.id.txtLiveClassListitemDesc);
            holder.time = (TextView)convertView.findViewById(R.id.txtLiveClassListitemTime);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.live_class_list_item_icon);
            convertView.setTag(holder);
        } else
                holder = (LiveClassViewHolder)convertView.getTag();

        //Populate data
        Announcement liveClass = (Announcement) getItem(position);

        //Fill all fields
        holder.name.setText(liveClass.from);
        // displayDate is shown as given, without any parsing.
        holder.time.setText(liveClass.displayDate);
        // Only a null title hides the description with GONE; an empty title still leaves the line
        // visible but blank.
        if(liveClass.title != null) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(liveClass.title);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        //Set icon
        if(liveClass.priority == 1) {
            // Priority 1 shows the play icon, 2 the pause icon, and 3 the stop icon; any other
            // value, such as 0 or 4, hides the icon.
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else if(liveClass.priority == 2) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_pause_black_24dp);

        } else if(liveClass.priority == 3) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_stop_black_24dp);

        } else {
            // Hiding the icon, rather than leaving it as it is, clears any icon a recycled row
            // still shows from its previous item.
            holder.statusIcon.setVisibility(View.GONE);

        }

        return convertView;
    }
}
