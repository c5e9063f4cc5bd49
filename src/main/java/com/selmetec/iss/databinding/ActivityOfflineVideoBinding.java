package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selmetec.iss.R;

/**
 * View binding of activity_offline_video (the player for a downloaded video), as Android generates it.
 */
public final class ActivityOfflineVideoBinding {
    public final FrameLayout root;
    public final PlayerView offlinePlayerView;
    public final ProgressBar offlineProgressBar;

    public ActivityOfflineVideoBinding(FrameLayout root, PlayerView offlinePlayerView, ProgressBar offlineProgressBar) {
        this.root = root;
        this.offlinePlayerView = offlinePlayerView;
        this.offlineProgressBar = offlineProgressBar;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityOfflineVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOfflineVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_offline_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityOfflineVideoBinding bind(View view) {
        int id;
        id = R.id.offline_player_view;
        PlayerView offlinePlayerView = ViewBindings.findChildViewById(view, id);
        if (offlinePlayerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.offline_progress_bar;
        ProgressBar offlineProgressBar = ViewBindings.findChildViewById(view, id);
        if (offlineProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ActivityOfflineVideoBinding((FrameLayout) view, offlinePlayerView, offlineProgressBar);
    }
}
