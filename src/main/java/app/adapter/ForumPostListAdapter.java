/*
 * Binds each MessageBody of a forum thread to a row showing the author's photo and name, the HTML
 * text, and the time. The author comes from the pollingInfo field as a ForumAuthor, and the time
 * comes from sender.formatTime(). A holder kept in the row's tag avoids repeating view lookups on
 * recycled rows.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.ForumAuthor;
import app.model2.MessageBody;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

import com.squareup.picasso.Picasso;

public class ForumPostListAdapter extends CourseSpinnerArrayAdapter {

    /**
     * One holder per inflated row; its text views get their typefaces once, when the row is
     * created.
     */
    public static class ForumPostViewHolder {
        public ImageView authorImage;
        public TextView authorName;
        public TextView content;
        public TextView time;
    }

    /**
     * Passes the posts to the base adapter, which getItem reads from by position.
     */
    public ForumPostListAdapter(Context context, int textViewResourceId, List<MessageBody> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumPostViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forum_post_list, parent, false);

            // Cache views
            holder = new ForumPostViewHolder();
            holder.authorImage = (ImageView)convertView.findViewById(R.id.imgForumPostListitemAutor);
            holder.authorName = (TextView)convertView.findViewById(R.id.txtForumPostListitemAutorName);
            holder.authorName.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.content = (TextView)convertView.findViewById(R.id.txtForumPostListitemContent);
            holder.content.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.time = (TextView)convertView.findViewById(R.id.txtForumPostListitemTime);
            holder.time.setTypeface(DlsApp.instance.getPrimaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (ForumPostViewHolder)convertView.getTag();
        }

        // Populate data
        MessageBody forumPost = (MessageBody) getItem(position);

        // Fill all fields
        String imageUrl = forumPost.pollingInfo.imageUrl;
        // pollingInfo must be non-null; a null or empty imageUrl falls back to the placeholder
        // image.
        if (imageUrl != null && imageUrl.length() > 0) {
            // Spaces become %20 before the image is loaded.
            String url = forumPost.pollingInfo.imageUrl.replaceAll(" ", "%20");
            Picasso.with(inflater.getContext()).load(url).into(holder.authorImage, null);
        } else {
            // Cancelling first keeps an unfinished load for the row's previous post from
            // overwriting the placeholder.
            Picasso.with(inflater.getContext()).cancelRequest(holder.authorImage);
            holder.authorImage.setImageResource(R.drawable.no_profile_image);
        }
        ForumAuthor author = forumPost.pollingInfo;
        // First and last name are joined by one space; a null part is printed as the text null by
        // String.format.
        holder.authorName.setText(String.format("%s %s", author.firstName, author.lastName));
        // getText() is rendered as HTML and must not be null.
        String content = forumPost.getText();
        holder.content.setText(Html.fromHtml(content));
        // sender must be non-null; its formatTime() result is shown unchanged.
        holder.time.setText(forumPost.sender.formatTime());

        return convertView;
    }
}
