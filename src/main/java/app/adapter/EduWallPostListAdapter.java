/*
 * Turns each wall post into a list row. getView inflates the row layout once, caches its child
 * views in a holder stored as the view's tag, and on every call refills the row: author photo and
 * name, HTML content, a short date, reply indentation, attachment names with an optional preview,
 * and an optional reply count. The date is parsed with the shared EduWallPost.dateFormat, then
 * shown either as a time of day or as a month and day. The public showPostCount flag is read on
 * each bind, so a change affects only rows bound afterwards.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.StringUtils;
import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Attachment2;
import app.model2.EduWallPost;
import app.model2.PostUser;
import app.util2.DateFormatter;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.squareup.picasso.Picasso;

public class EduWallPostListAdapter extends CourseSpinnerArrayAdapter {
    /**
     * When true, each bound row shows the post's replyCount. It is read on every getView call, so
     * set it before the list redraws.
     */
    public boolean showPostCount = false;

    /**
     * Holds one inflated row's child views so a recycled row can skip findViewById; one instance
     * per row, kept in the row's tag.
     */
    public static class EduWallPostViewHolder {
        public ImageView previewImage;
        public ImageView authorImage;
        public TextView authorName;
        public TextView content;
        public TextView time;
        public TextView attachmentList;
        public TextView postCount;
    }

    public EduWallPostListAdapter(Context context, int textViewResourceId, List<EduWallPost> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EduWallPostViewHolder holder;
        // A null convertView means no row is offered for reuse, so the layout is inflated and its
        // views are looked up and styled once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eduwall_post_list, parent, false);

            // Cache views
            holder = new EduWallPostViewHolder();
            holder.previewImage = (ImageView)convertView.findViewById(R.id.previewImageView);
            holder.authorImage = (ImageView)convertView.findViewById(R.id.imgEduWallPostListitemKorisnik);
            holder.authorName = (TextView)convertView.findViewById(R.id.txtEduWallPostListitemKorisnikName);
            holder.authorName.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.content = (TextView)convertView.findViewById(R.id.txtEduWallPostListitemContent);
            holder.content.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.time = (TextView)convertView.findViewById(R.id.txtEduWallPostListitemTime);
            holder.time.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.attachmentList = (TextView)convertView.findViewById(R.id.txtEduWallPostListitemAttachmentList);
            holder.attachmentList.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.postCount = (TextView)convertView.findViewById(R.id.txtEduWallPostListitemPostCount);
            holder.postCount.setTypeface(DlsApp.instance.getPrimaryTypeface());
            // Storing the holder as the tag is what lets the else branch recover it for recycled
            // rows.
            convertView.setTag(holder);
        } else {
            holder = (EduWallPostViewHolder)convertView.getTag();
        }

        // Populate data
        EduWallPost eduWallPost = (EduWallPost) getItem(position);
        boolean showCount = showPostCount;

        // Fill all fields
        if (eduWallPost != null) {
            // Every field below is overwritten on each bind because the row may be a recycled one
            // that showed another post; user must be non-null here.
            String imageUrl = eduWallPost.user.imageUrl;
            if (imageUrl != null && imageUrl.length() > 0) {
                // Spaces are encoded as %20 before loading; all other characters are passed
                // through unchanged.
                String url = eduWallPost.user.imageUrl.replaceAll(" ", "%20");
                Picasso.with(inflater.getContext()).load(url).into(holder.authorImage, null);
            } else {
                // Cancelling any pending load for this ImageView stops a request started for the
                // row's previous post from later replacing the placeholder.
                Picasso.with(inflater.getContext()).cancelRequest(holder.authorImage);
                holder.authorImage.setImageResource(R.drawable.no_profile_image);
            }
            PostUser user = eduWallPost.user;
            holder.authorName.setText(String.format("%s %s", user.firstName, user.lastName));
            // HTML rendering folds plain newlines into spaces, so they are turned into <br> first;
            // content must be non-null.
            String content = eduWallPost.content.replace("\n", "<br>");
            // Overrides, on every bind, the secondary typeface set when the row was created.
            holder.content.setTypeface(Typeface.MONOSPACE);
            holder.content.setText(Html.fromHtml(content));

            // Today's posts show the time, older ones the month and day
            String dateText;
            String date = eduWallPost.date;
            if (date != null && date.length() != 0) {
                try {
                    // The shared static formatter is set to Europe/Belgrade before each parse, so
                    // the date string is read in that zone.
                    EduWallPost.dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                    Date postDate = EduWallPost.dateFormat.parse(eduWallPost.date);
                    Date now = new Date();
                    // The same-day test formats both dates as yyyyMMdd with a new formatter that
                    // uses the device's default zone, then compares the two strings.
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    String formatted;
                    if (dayFormat.format(postDate).contentEquals(dayFormat.format(now))) {
                        // Same day: only the time is shown, so a post at 14:05 shows 14:05.
                        formatted = DateFormatter.format("HH:mm", postDate.getTime());
                    } else if (DlsApp.monthNames != null) {
                        // The month comes from a calendar in Europe/Belgrade and is zero-based, so
                        // a March post yields 2 and picks monthNames[2].
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
                        calendar.setTime(postDate);
                        int month = calendar.get(Calendar.MONTH);
                        // Keeps the first three characters of the month name, so each monthNames
                        // entry needs at least three; index 2 with day 7 gives those three
                        // characters plus " 07".
                        formatted = DlsApp.monthNames[month].substring(0, 3) + " " + DateFormatter.format("dd", postDate.getTime());
                    } else {
                        // Used when monthNames is null; the month text then comes from the MMM dd
                        // pattern passed to DateFormatter.
                        formatted = DateFormatter.format("MMM dd", postDate.getTime());
                    }
                    // Lowercasing changes only letters, so it affects only the month forms.
                    dateText = formatted.toLowerCase();
                } catch (ParseException e) {
                    // An unparsable date is logged and leaves the time field empty, and the rest
                    // of the row is still filled.
                    Log.e(EduWallPost.TAG, "toMsgListDate: ", e);
                    dateText = "";
                }
            } else {
                dateText = "";
            }
            holder.time.setText(dateText);

            // Replies are indented
            if (eduWallPost.parentId == 0) {
                ((View) holder.authorImage.getParent()).setPadding(0, 0, 0, 0);
            } else {
                ((View) holder.authorImage.getParent()).setPadding(16, 0, 0, 0);
            }

            // attachments must be non-null; an empty list hides both the name list and the
            // preview.
            if (eduWallPost.attachments.size() > 0) {
                // Names are joined with <br> and wrapped in <i>, so a.pdf and b.png become
                // <i>a.pdf<br>b.png</i>, shown as two italic lines.
                StringBuilder builder = new StringBuilder();
                for (Attachment2 attachment : eduWallPost.attachments) {
                    if (builder.length() > 0) {
                        builder.append("<br>");
                    }
                    builder.append(attachment.fileName);
                }
                String attachmentHtml = StringUtils.newBuilder("<i>").append(builder.toString()).append("</i>").toString();
                holder.attachmentList.setText(Html.fromHtml(attachmentHtml));
                holder.attachmentList.setVisibility(View.VISIBLE);
                // A preview is loaded only when there is exactly one attachment, from the URL
                // buildUrl returns when called with true; two or more attachments hide it.
                if (eduWallPost.attachments.size() == 1) {
                    Attachment2 attachment = eduWallPost.attachments.get(0);
                    holder.previewImage.setVisibility(View.VISIBLE);
                    Picasso.with(inflater.getContext()).load(attachment.buildUrl(inflater.getContext(), true)).into(holder.previewImage, null);
                } else {
                    holder.previewImage.setVisibility(View.GONE);
                }
            } else {
                holder.attachmentList.setVisibility(View.GONE);
                holder.previewImage.setVisibility(View.GONE);
            }

            // showCount, copied from showPostCount at the start of the bind, decides whether the
            // count is shown; GONE removes the view from the layout.
            if (showCount) {
                holder.postCount.setVisibility(View.VISIBLE);
                holder.postCount.setText(String.valueOf(eduWallPost.replyCount));
            } else {
                holder.postCount.setVisibility(View.GONE);
            }
        }

        // When the item is null, the row is returned without being refilled, so it keeps whatever
        // it last showed.
        return convertView;
    }
}
