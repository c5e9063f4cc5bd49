package com.selmetec.dls.features.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.selmetec.iss.R;

import java.util.Collections;

import com.selmetec.iss.databinding.ActivityOfflineVideoBinding;
import app.binding2.PlayerControlsHolder;
import app.calendar.ClickDispatcher;
import app.course.ClickActionListener;
import app.download.DownloadTracker;
import app.finance2.FinanceClickHandler;
import app.instrument.InstrumentManager;
import ui.BaseActivity;
import video.OfflineCastLoader;
import video.OfflineVisibilityListener;
import video.VideoCallbacks;
import video.VideoParams;

/**
 * Plays a finished download from the download cache; BaseActivity lets it run without a login.
 */
public class OfflineVideoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityOfflineVideoBinding binding;
    public PlayerControlsHolder controlsBinding;
    public VideoParams videoParams;
    public ExoPlayer player;
    public CastPlayer castPlayer;
    public CastContext castContext;
    public VideoCallbacks castStateListener;
    public View startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoParams = getIntent().getParcelableExtra("com.selmetec.iss_extra_video_params");
        setContentView(R.layout.activity_offline_video);
        binding = new ActivityOfflineVideoBinding((FrameLayout) findViewById(R.id.offline_root),
                (PlayerView) findViewById(R.id.offline_player_view), (ProgressBar) findViewById(R.id.offline_progress_bar));
        controlsBinding = new PlayerControlsHolder((ConstraintLayout) findViewById(R.id.offline_controls_root),
                (TextView) findViewById(R.id.offline_status_text), (ImageButton) findViewById(R.id.exo_shuffle),
                (ImageButton) findViewById(R.id.exo_repeat_toggle), (TextView) findViewById(R.id.exo_duration),
                (DefaultTimeBar) findViewById(R.id.exo_progress), (ImageButton) findViewById(R.id.exo_ffwd),
                (LinearLayout) findViewById(R.id.offline_controls_layout), (MediaRouteButton) findViewById(R.id.offline_cast_button),
                (ConstraintLayout) findViewById(R.id.offline_secondary_layout), (ImageButton) findViewById(R.id.exo_prev),
                (ImageButton) findViewById(R.id.offline_fit_button), (ImageButton) findViewById(R.id.exo_next),
                (LinearLayout) findViewById(R.id.offline_footer_layout), (TextView) findViewById(R.id.exo_position),
                (ImageButton) findViewById(R.id.offline_zoom_button));
        if (actionBar != null) {
            actionBar.hide();
        }
        // The fit button (playButton) and the zoom button (resizeButton) each show the other.
        controlsBinding.playButton.setOnClickListener(new ClickDispatcher(this, 14));
        controlsBinding.resizeButton.setOnClickListener(new FinanceClickHandler(this, 9));
        startButton = findViewById(R.id.offline_start_button);
        startButton.setOnClickListener(new ClickActionListener(this, 12));
        ((PlayerView) binding.offlinePlayerView).setControllerVisibilityListener(new OfflineVisibilityListener(this));

        castContext = CastContext.getSharedInstance(this);
        castPlayer = new CastPlayer(castContext);
        castStateListener = new VideoCallbacks(this, 0);
        castContext.addCastStateListener(castStateListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        startButton.performClick();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.release();
            player = null;
        }
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        castContext.removeCastStateListener(castStateListener);
        castPlayer.release();
        super.onDestroy();
    }

    /** Builds the player, reading from the download cache. */
    public void prepareVideo() {
        DownloadTracker tracker = InstrumentManager.getTrackerManager(this);
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
                .setCache(InstrumentManager.initHelper.getDownloadCache(this))
                .setUpstreamDataSourceFactory(tracker.dataSourceFactory)
                .setCacheWriteDataSinkFactory(null);
        player = new SimpleExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory))
                .build();
        ((ProgressBar) binding.offlineProgressBar).setVisibility(View.VISIBLE);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state != Player.STATE_BUFFERING) {
                    ((ProgressBar) binding.offlineProgressBar).setVisibility(View.GONE);
                }
            }
        });
    }

    /** Plays the downloaded URI, with the stream keys of its download when the tracker has it. */
    public void playVideo(String uri) {
        Download download = InstrumentManager.getTrackerManager(this).downloads.get(Uri.parse(uri));
        MediaItem mediaItem = download != null ? download.request.toMediaItem() : MediaItem.fromUri(uri);
        castPlayer.setSessionAvailabilityListener(new OfflineCastLoader(this, Collections.singletonList(mediaItem)));
        player.setMediaItem(mediaItem);
        player.prepare();
        ((SimpleExoPlayer) player).setPlayWhenReady(true);
        ((PlayerView) binding.offlinePlayerView).setPlayer(player);
    }
}
