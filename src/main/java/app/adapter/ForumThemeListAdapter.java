/*
 * Binds each ForumTheme to a row with its name, its author's full name, a last-post line, and its
 * post count. Views are looked up and given the primary typeface only when a row is first
 * inflated, then reused through the holder in the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.ForumAuthor;
import app.model2.ForumTheme;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

public class ForumThemeListAdapter extends CourseSpinnerArrayAdapter {

    /**
     * Caches the four text views of one inflated row.
     */
    public static class ForumThemeViewHolder {
        public TextView name;
        public TextView author;
        public TextView lastPost;
        public TextView postCount;
    }

    public ForumThemeListAdapter(Context context, int textViewResourceId, List<ForumTheme> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumThemeViewHolder holder;
        // Recycled rows skip inflation and reuse the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forum_theme_list, parent, false);

            // Cache views
            holder = new ForumThemeViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtForumThemeListitemName);
            holder.name.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.author = (TextView)convertView.findViewById(R.id.txtForumThemeListitemAutor);
            holder.author.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.lastPost = (TextView)convertView.findViewById(R.id.txtForumThemeListitemLastPost);
            holder.lastPost.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.postCount = (TextView)convertView.findViewById(R.id.txtForumThemeListitemPostCount);
            holder.postCount.setTypeface(DlsApp.instance.getPrimaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (ForumThemeViewHolder)convertView.getTag();
        }

        // Populate data
        ForumTheme forumTheme = (ForumTheme) getItem(position);
        // forumTheme and its author must be non-null; every field is overwritten, so a recycled
        // row shows only this theme.
        holder.name.setText(forumTheme.name);
        ForumAuthor author = forumTheme.author;
        // The full name is the first and last name separated by one space, so first A and last B
        // give "A B".
        holder.author.setText(String.format("%s %s", author.firstName, author.lastName));
        // lastPostDate must be non-null; the last poster's name follows after a comma.
        holder.lastPost.setText(String.format("%s, %s", forumTheme.lastPostDate.formatTime(), forumTheme.lastUserName));
        // The post count is shown as a plain decimal number.
        holder.postCount.setText(String.valueOf(forumTheme.postCount));

        return convertView;
    }
}
