/*
 * Binds each Mail to a row showing the sender's photo, a name, the HTML body, and a short date,
 * with bold text for unread mail. Dates are parsed with the shared Mail.dateFormat in
 * Europe/Belgrade and shown as the time for today or as a month and day otherwise, the same as in
 * the wall-post list. Views are looked up once per inflated row and reused from the holder in the
 * row's tag.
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

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Mail;

import app.util2.DateFormatter;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.squareup.picasso.Picasso;

public class MessageListAdapter extends CourseSpinnerArrayAdapter {

    /**
     * Caches the sender icon and the three text views of one row.
     */
    public static class MessageViewHolder {
        public ImageView senderIcon;
        public TextView from;
        public TextView text;
        public TextView time;
    }

    public MessageListAdapter(Context context, int textViewResourceId, List<Mail> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_list, parent, false);

            // Cache views
            holder = new MessageViewHolder();
            holder.senderIcon = (ImageView)convertView.findViewById(R.id.imgMailboxMessageItemIcon);
            holder.from = (TextView)convertView.findViewById(R.id.txtMailboxMessageItemFrom);
            holder.from.setTypeface(DlsApp.instance.getPrimaryTypeface());
            holder.text = (TextView)convertView.findViewById(R.id.txtMailboxMessageItemText);
            holder.text.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.time = (TextView)convertView.findViewById(R.id.txtMailboxMessageItemTime);
            holder.time.setTypeface(DlsApp.instance.getPrimaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder)convertView.getTag();
        }

        // Populate data
        Mail message = (Mail) getItem(position);

        // Fill all fields
        String imageUrl = message.fromPhoto;
        // A null or empty fromPhoto shows the placeholder after cancelling any load still pending
        // on the recycled view; otherwise spaces are encoded as %20 and the photo is loaded.
        if (imageUrl != null && imageUrl.length() > 0) {
            String url = message.fromPhoto.replaceAll(" ", "%20");
            Picasso.with(inflater.getContext()).load(url).into(holder.senderIcon, null);
        } else {
            Picasso.with(inflater.getContext()).cancelRequest(holder.senderIcon);
            holder.senderIcon.setImageResource(R.drawable.no_profile_image);
        }
        String senderName = message.from;
        // When from is null or empty, the row shows the to field instead.
        if (senderName != null && senderName.length() > 0) {
            holder.from.setText(message.from);
        } else {
            holder.from.setText(message.to);
        }
        String body = message.body;
        // A null body clears the text, so a recycled row does not keep its previous message.
        if (body != null) {
            holder.text.setText(Html.fromHtml(body));
        } else {
            holder.text.setText("");
        }

        // Today's messages show the time, older ones the month and day
        String dateText;
        String date = message.sentDate;
        if (date != null && date.length() != 0) {
            try {
                // Sets Europe/Belgrade on the shared static formatter before sentDate is parsed.
                Mail.dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                Date messageDate = Mail.dateFormat.parse(message.sentDate);
                Date now = new Date();
                String formatted;
                // The today test compares yyyyMMdd strings from DateFormatter for the message and
                // for now; equal strings select HH:mm, so a message at 09:30 shows 09:30.
                if (DateFormatter.format("yyyyMMdd", messageDate.getTime()).contentEquals(DateFormatter.format("yyyyMMdd", now.getTime()))) {
                    formatted = DateFormatter.format("HH:mm", messageDate.getTime());
                } else if (DlsApp.monthNames != null) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
                    calendar.setTime(messageDate);
                    // Calendar months are zero-based, so a December message gives 11 and uses
                    // monthNames[11]; each name needs at least three characters for substring.
                    int month = calendar.get(Calendar.MONTH);
                    formatted = DlsApp.monthNames[month].substring(0, 3) + " " + DateFormatter.format("dd", messageDate.getTime());
                } else {
                    // Fallback used when monthNames is null.
                    formatted = DateFormatter.format("MMM dd", messageDate.getTime());
                }
                // Lowercasing affects only the letters of the month forms.
                dateText = formatted.toLowerCase();
            } catch (ParseException e) {
                // A parse failure is logged and leaves the time blank, and the rest of the row is
                // still filled.
                Log.e(Mail.TAG, "toMsgListDate: ", e);
                dateText = "";
            }
        } else {
            dateText = "";
        }
        // Unread messages are bolded next with setTypeface(secondary, style), which keeps the
        // secondary typeface family on every bind.
        holder.time.setText(dateText);

        // Unread messages are shown in bold
        holder.text.setTypeface(DlsApp.instance.getSecondaryTypeface(), !message.read ? Typeface.BOLD : Typeface.NORMAL);

        return convertView;
    }
}
