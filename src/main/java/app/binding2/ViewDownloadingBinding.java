package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmetec.iss.R;

/**
 * View binding of view_downloading, the running download shown above the downloads list.
 */
public final class ViewDownloadingBinding {
    public final ViewGroup root;
    public final TextView titleView;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final TextView percentageView;
    public final Button resumeButton;
    public final Button pauseButton;
    public final Button cancelButton;

    public ViewDownloadingBinding(ViewGroup root, TextView titleView, TextView statusView, ProgressBar progressBar, TextView percentageView, Button resumeButton, Button pauseButton, Button cancelButton) {
        this.root = root;
        this.titleView = titleView;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.percentageView = percentageView;
        this.resumeButton = resumeButton;
        this.pauseButton = pauseButton;
        this.cancelButton = cancelButton;
    }

    public ViewGroup getRoot() {
        return root;
    }

    /** Inflates view_downloading into parent (a merge layout) and binds its views. */
    public static ViewDownloadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_downloading, parent);
        return new ViewDownloadingBinding(parent,
                (TextView) parent.findViewById(R.id.downloading_title),
                (TextView) parent.findViewById(R.id.downloading_status),
                (ProgressBar) parent.findViewById(R.id.downloading_progress_bar),
                (TextView) parent.findViewById(R.id.downloading_percentage),
                (Button) parent.findViewById(R.id.downloading_resume_button),
                (Button) parent.findViewById(R.id.downloading_pause_button),
                (Button) parent.findViewById(R.id.downloading_cancel_button));
    }
}
