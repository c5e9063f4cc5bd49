package com.selmetec.dls.features.tellezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonObject;
import com.selmetec.dls.features.offlinevideo.ExoDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.AppHost;

/** Video archive: the grid of sessions, search, refresh, a new playlist, the download button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TelleZoTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
        // The archive keeps its repository (and with it the closed server's address) for the
        // process's life; the next test's app process starts without it.
        app.repository.StatisticsNewRepository.instanceB = null;
    }

    private void openArchive() {
        host.login();
        for (int i = 0; i < 80 && AppHost.findText(host.root(), "Video archive") == null; i++) {
            host.step("wait:250");
        }
        host.step("tap:Video archive");
        for (int i = 0; i < 80 && AppHost.findText(host.root(), "Functions, live") == null; i++) {
            host.step("wait:250");
        }
    }

    private void search(String query) {
        AppHost.findType(host.root(), SearchView.class).setQuery(query, true);
        host.settle();
    }

    @Test
    public void archiveListsSearchesAndRefreshes() {
        openArchive();
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("Functions, live", "Mathematics 1", "Loops, live", "Programming Basics")));

        search("Lo");
        assertEquals("Enter at least three characters to search.", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("Functions, live"));

        search("Loops");
        assertTrue(host.texts().contains("Loops, live"));
        assertFalse(host.texts().toString(), host.texts().contains("Functions, live"));

        host.step("menu:menu_item_video_archive_refresh");
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("Functions, live", "Loops, live")));
    }

    @Test
    public void createPlaylistSendsTheTitleAndRefusesAnEmptyOne() {
        openArchive();
        host.step("menu:menu_item_video_archive_create_playlist");
        host.step("type:dialog_create_playlist_title_edit_text=  ");
        host.step("click:dialog_create_playlist_positive_button");
        assertTrue(String.valueOf(((EditText) host.view("dialog_create_playlist_title_edit_text")).getError()).length() > 0);

        host.step("type:dialog_create_playlist_title_edit_text=Exam prep");
        host.step("click:dialog_create_playlist_positive_button");
        JsonObject student = host.server.store.findUser("student");
        List<JsonObject> playlists = host.server.store.rows("playlists", student);
        assertEquals(1, playlists.size());
        assertEquals("Exam prep", playlists.get(0).get("naziv").getAsString());
        assertFalse(host.texts().toString(), host.texts().contains("Exam prep"));
    }

    @Test
    public void downloadButtonStartsTheDownloadService() {
        openArchive();
        while (shadowOf(host.app).getNextStartedService() != null) { }
        host.step("click:videoSessionDownloadButton");
        host.step("wait:500");
        assertEquals("Download started.", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(host.app).getNextStartedService();
        assertEquals(ExoDownloadService.class.getName(), service.getComponent().getClassName());
    }
}
