package com.selmetec.dls.features.video;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonObject;
import com.selmetec.dls.ui.LiveClassSessionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** The live class list plays a running class's HTTP stream; a class not started yet is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveVideoActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void tapRow(String text) {
        ListView list = AppHost.findType(host.root(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.findText(list.getChildAt(i), text) != null) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                host.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + text);
    }

    @Test
    public void runningClassPlaysItsStreamAndOneNotStartedIsRefused() {
        String uri = host.server.getBaseUrl() + "/live/web-live-603.m3u8";
        JsonObject running = new JsonObject();
        running.addProperty("ID", 603);
        running.addProperty("Naziv", "Databases");
        running.addProperty("Opis", "Live class: joins");
        running.addProperty("DatumOdrzavanja", "2027-01-20 18:00:00");
        running.addProperty("_time", System.currentTimeMillis() / 1000 + 3600);
        running.addProperty("PlayStatus", 1);
        running.addProperty("HTTPLink", uri);
        running.addProperty("StreamName", "db-live-603");
        host.server.store.insert("LiveClassServis.getFuturedClassesForUser", host.server.store.findUser("student"), running);

        host.login();
        for (int i = 0; i < 80 && AppHost.findText(host.root(), "Live class") == null; i++) {
            host.step("wait:250");
        }
        host.step("tap:Live class");
        assertEquals(LiveClassSessionsActivity.class, host.current().getClass());
        for (int i = 0; i < 80 && AppHost.findText(host.root(), "Databases") == null; i++) {
            host.step("wait:250");
        }

        tapRow("Mathematics 1");
        assertEquals("This live class hasn't started yet.", ShadowToast.getTextOfLatestToast());
        assertEquals(LiveClassSessionsActivity.class, host.current().getClass());

        tapRow("Databases");
        LiveVideoActivity live = (LiveVideoActivity) host.current();
        assertEquals("LiveClassSessionsActivity", live.callerActivityName);
        assertEquals(uri, ((SimpleExoPlayer) live.player).getCurrentMediaItem().playbackProperties.uri.toString());
    }
}
