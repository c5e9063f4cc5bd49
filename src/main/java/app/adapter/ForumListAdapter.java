/*
 * Binds each Forum to a list row and keeps the row's views in a holder stored in its tag, so view
 * lookups happen only when a row is first inflated. Each bind writes the name, description,
 * last-post line, and topic and post counts, so a recycled row never keeps another forum's values.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Forum;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

public class ForumListAdapter extends CourseSpinnerArrayAdapter {

    /**
     * Caches the five text views of one inflated row; each is given the primary typeface once, at
     * creation.
     */
    public static class ForumViewHolder {
        public TextView name;
        public TextView description;
        public TextView lastPost;
        public TextView themeCount;
        public TextView postCount;
    }

    /**
     * Hands the forum list to the base adapter, which supplies the getItem and inflater used in
     * getView.
     */
    public ForumListAdapter(Context context, int textViewResourceId, List<Forum> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumViewHolder holder;
        // Only a newly inflated row has its views looked up and styled; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forum_list, parent, false);

            // Cache views
            holder = new ForumViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtForumListitemName);
            holder.name.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.description = (TextView)convertView.findViewById(R.id.txtForumListitemDesc);
            holder.description.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.lastPost = (TextView)convertView.findViewById(R.id.txtForumListitemLastPost);
            holder.lastPost.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.themeCount = (TextView)convertView.findViewById(R.id.txtForumListitemThemeCount);
            holder.themeCount.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.postCount = (TextView)convertView.findViewById(R.id.txtForumListitemPostCount);
            holder.postCount.setTypeface(DlsApp.instance.getPrimaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (ForumViewHolder)convertView.getTag();
        }

        // Populate data
        Forum forum = (Forum) getItem(position);

        // forum must be non-null; the name and description are set as they are, without HTML
        // handling.
        holder.name.setText(forum.name);
        holder.description.setText(forum.description);
        // The last-post line is written only when a last post exists, and cleared otherwise. Its
        // sender must then be non-null.
        if(forum.lastPost != null) {
        // Shown as "<post time>, <last poster's name>".
        holder.lastPost.setText(String.format("%s, %s", forum.lastPost.sender.formatTime(), forum.lastPostUserName));
        } else {
        holder.lastPost.setText("");
        }
        // The counts are shown as plain decimals, so 12 topics and 340 posts appear as 12 and 340.
        holder.themeCount.setText(String.valueOf(forum.topicCount));
        holder.postCount.setText(String.valueOf(forum.postCount));

        return convertView;
    }
}
