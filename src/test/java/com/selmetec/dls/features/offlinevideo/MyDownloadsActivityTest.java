package com.selmetec.dls.features.offlinevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.util.Util;
import com.selmetec.dls.features.video.OfflineVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.download.DownloadTracker;
import app.instrument.InstrumentManager;
import host.AppHost;

/** My downloads, from the login screen: finished and failed downloads, retry, delete, play offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyDownloadsActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private static Download download(String uri, String name, int state) {
        DownloadRequest request = new DownloadRequest.Builder(uri, Uri.parse(uri)).setData(Util.getUtf8Bytes(name)).build();
        return new Download(request, state, 0, 0, 1000, Download.STOP_REASON_NONE,
                state == Download.STATE_FAILED ? Download.FAILURE_REASON_UNKNOWN : Download.FAILURE_REASON_NONE);
    }

    private static android.view.View shown(android.view.View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsFinishedAndFailedDownloadsRetriesDeletesAndPlays() {
        host.launch();
        String done = host.server.getBaseUrl() + "/files/math1-arch-611.mp4";
        String failed = host.server.getBaseUrl() + "/files/prog-arch-612.mp4";
        DownloadTracker tracker = InstrumentManager.getTrackerManager(host.app);
        tracker.onDownloadChanged(tracker.downloadManager, download(done, "Functions, live", Download.STATE_COMPLETED), null);
        tracker.onDownloadChanged(tracker.downloadManager, download(failed, "Loops, live", Download.STATE_FAILED), null);

        host.step("click:loginOfflineModeButton");
        assertEquals(MyDownloadsActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Functions, live"));
        assertTrue(host.texts().toString(), host.texts().contains("Loops, live"));

        while (shadowOf(host.app).getNextStartedService() != null) { }
        shown(host.current().getWindow().getDecorView(), host.id("retryImageButton")).performClick();
        host.settle();
        Intent retry = shadowOf(host.app).getNextStartedService();
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, retry.getAction());
        assertEquals(failed, ((DownloadRequest) retry.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST)).uri.toString());

        host.step("click:deleteImageButton");
        Intent delete = shadowOf(host.app).getNextStartedService();
        assertEquals(DownloadService.ACTION_REMOVE_DOWNLOAD, delete.getAction());

        host.step("tap:Functions, live");
        assertEquals(OfflineVideoActivity.class, host.current().getClass());
        OfflineVideoActivity offline = (OfflineVideoActivity) host.current();
        assertEquals(done, offline.videoParams.uris.get(0));
        assertEquals(done, offline.player.getCurrentMediaItem().mediaId);
    }
}
