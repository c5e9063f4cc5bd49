package com.selmetec.dls.features.video;

import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.cast.framework.CastContext;

import java.util.Collections;

import app.binding2.LiveVideoBinding;
import app.binding2.LiveVideoControlsBinding;
import app.calendar.ClickActionListener;
import app.calendar.ClickDispatcher;
import app.finance2.FinanceClickHandler;
import app.statistics2.ViewEventRouter;
import ui.BaseActivity;
import video.LiveCastLoader;
import video.LiveVisibilityListener;
import video.VideoParams;

/**
 * The live class player (from LiveClassSessionsActivity): plays the session's HTTP, RTSP or RTMP
 * URI, shows a waiting view until the stream is ready and a reload button when it fails.
 */
public class LiveVideoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;

    public LiveVideoBinding binding;
    public LiveVideoControlsBinding controlsBinding;
    public VideoParams videoParams;
    public String callerActivityName;
    public ExoPlayer player;
    public CastPlayer castPlayer;
    public CastContext castContext;
    public ViewEventRouter castStateListener;
    public Player.Listener playerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoParams = getIntent().getParcelableExtra("com.selmetec.iss_extra_video_params");
        callerActivityName = getIntent().getStringExtra("com.selmetec.iss_extra_caller_activity_name");
        binding = LiveVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        controlsBinding = LiveVideoControlsBinding.bind(binding.root);
        if (actionBar != null) {
            actionBar.hide();
        }
        controlsBinding.resizeButton.setOnClickListener(new ClickActionListener(this, 11));
        controlsBinding.zoomButton.setOnClickListener(new ClickDispatcher(this, 13));
        controlsBinding.reloadButton.setOnClickListener(new FinanceClickHandler(this, 8));
        binding.playerView.setControllerVisibilityListener(new LiveVisibilityListener(this));

        playerListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    controlsBinding.waitingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                controlsBinding.waitingView.setVisibility(View.GONE);
                controlsBinding.reloadButton.setVisibility(View.VISIBLE);
            }
        };
        castContext = CastContext.getSharedInstance(this);
        castStateListener = new ViewEventRouter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        startPlayer(videoParams.uris.get(0));
        castContext.addCastStateListener(castStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        castContext.removeCastStateListener(castStateListener);
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (castPlayer != null) {
            castPlayer.release();
        }
    }

    /** Plays the stream from its start; a cast session that becomes available receives it too. */
    public void startPlayer(String uri) {
        MediaItem mediaItem = MediaItem.fromUri(uri);
        castPlayer = new CastPlayer(castContext);
        castPlayer.setSessionAvailabilityListener(new LiveCastLoader(this, Collections.singletonList(mediaItem)));
        SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        player = simpleExoPlayer;
        simpleExoPlayer.addListener(playerListener);
        simpleExoPlayer.setMediaItem(mediaItem);
        simpleExoPlayer.prepare();
        simpleExoPlayer.setPlayWhenReady(true);
        binding.playerView.setPlayer(simpleExoPlayer);
        controlsBinding.reloadButton.setVisibility(View.GONE);
        controlsBinding.waitingView.setVisibility(View.VISIBLE);
    }
}
