package com.selmetec.dls.features.video;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** The archive player: a session's stream from the archive, the watched log, speed, zoom and fit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
        // The archive keeps its repository (and with it the closed server's address) for the
        // process's life; the next test's app process starts without it.
        app.repository.StatisticsNewRepository.instanceB = null;
    }

    @Test
    public void archiveSessionPlaysItsStreamAtTheChosenSpeedAndSize() {
        host.login();
        for (int i = 0; i < 80 && AppHost.findText(host.root(), "Video archive") == null; i++) {
            host.step("wait:250");
        }
        host.step("tap:Video archive");
        for (int i = 0; i < 80 && AppHost.findText(host.root(), "Functions, live") == null; i++) {
            host.step("wait:250");
        }
        host.step("tap:Functions, live");

        VideoActivity video = (VideoActivity) host.current();
        String uri = host.server.getBaseUrl() + "files/math1-arch-611.mp4";
        assertEquals(List.of(uri), video.videoParams.uris);
        SimpleExoPlayer player = (SimpleExoPlayer) video.player;
        assertEquals(uri, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(View.GONE, video.controlsBinding.previousButton.getVisibility());

        JsonObject student = host.server.store.findUser("student");
        List<JsonObject> watched = host.server.store.rows("_watchedSessions", student);
        assertEquals(1, watched.size());
        assertEquals("611", watched.get(0).get("live_id").getAsString());

        host.step("click:video_speed_text");
        assertEquals(View.VISIBLE, video.controlsBinding.speedList.getVisibility());
        video.controlsBinding.speedList.performItemClick(null, 4, 4);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.50x", video.controlsBinding.speedText.getText().toString());

        PlayerView playerView = (PlayerView) video.binding.playerView;
        host.step("click:video_zoom_button");
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView.getResizeMode());
        assertEquals(View.VISIBLE, video.controlsBinding.fitButton.getVisibility());
        host.step("click:video_fit_button");
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.getResizeMode());
        assertEquals(View.VISIBLE, video.controlsBinding.zoomButton.getVisibility());
    }
}
