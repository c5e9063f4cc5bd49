/*
 * Renders VideoSession rows from a list it creates empty and exposes as items. Nothing here fills
 * that list, so whatever code adds to it must also notify the adapter. Each bind sets the title
 * and course. It then shows either the watch date with a watched icon, or the session date without
 * it. It also hides the remove, add and progress views and wires the row click and the download
 * button to handlers built from the listener. SessionListener declares no methods and is only
 * passed through to those handlers.
 */
package app.tellezo;

import app.binding.StringUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import app.courses.CalendarClickListener;

import app.archive.VideoSession;

import java.util.ArrayList;
import java.util.List;

public class SessionsAdapter extends RecyclerView.Adapter {

    public final List<VideoSession> items;
    public final SessionListener listener;


    public SessionsAdapter(SessionListener listener) {
        // items is final and never replaced, so updates go through changing its contents.
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionViewHolder(StringUtils.inflate(parent, R.layout.item_video_session, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SessionViewHolder sessionHolder = (SessionViewHolder) holder;
        VideoSession item = items.get(position);

        // Handlers are rebuilt on every bind, so a recycled holder refers to the item now at its
        // position.
        sessionHolder.itemView.setOnClickListener(new CalendarClickListener(listener, item, 4));
        sessionHolder.titleView.setText(item.name);
        sessionHolder.courseView.setText(item.courseName);
        // SessionListLoader stores "" when there is no watch date. So a session with watchDate ""
        // shows its date and hides the icon, while one with a formatted watchDate shows that value
        // and the icon.
        if (item.watchDate.isEmpty()) {
            sessionHolder.dateView.setText(item.date);
            sessionHolder.watchedIcon.setVisibility(View.GONE);
        } else {
            sessionHolder.dateView.setText(item.watchDate);
            sessionHolder.watchedIcon.setVisibility(View.VISIBLE);
        }
        // These three views are reset on every bind because holders are recycled. A holder that
        // showed one of them for an earlier row would otherwise keep showing it.
        sessionHolder.removeButton.setVisibility(View.GONE);
        sessionHolder.addButton.setVisibility(View.GONE);
        sessionHolder.progressBar.setVisibility(View.GONE);
        // The download handler is given the holder, the listener and the item.
        sessionHolder.downloadButton.setOnClickListener(new DutyListAdapter(sessionHolder, listener, item));
    }

    public static class SessionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public TextView titleView;
        public TextView courseView;
        public TextView dateView;
        public ImageView watchedIcon;

        public ImageButton removeButton;
        public ImageButton addButton;
        public ImageButton downloadButton;
        public ProgressBar progressBar;

        public SessionViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.item_video_session_name);
            courseView = view.findViewById(R.id.item_video_session_course_name);
            dateView = view.findViewById(R.id.item_video_session_date);
            watchedIcon = (ImageView) view.findViewById(R.id.watchedImageView);

            removeButton = (ImageButton) view.findViewById(R.id.item_video_session_remove_button);
            addButton = (ImageButton) view.findViewById(R.id.item_video_session_add_button);
            downloadButton = (ImageButton) view.findViewById(R.id.videoSessionDownloadButton);

            progressBar = view.findViewById(R.id.downloadItemProgressBar);
        }

    }

    /**
     * An empty interface; TelleZoFragment passes an anonymous instance of it.
     */
    public interface SessionListener {

    }
}
