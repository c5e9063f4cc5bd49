package com.selmetec.dls.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.dls.features.learning_support.eduwall.EduWallPostComposeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import host.AppHost;

/** Screens that several areas open: the settings, the file browser and the full-screen image. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SharedScreensTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /** The language goes where every screen reads it; the live chat's refresh and scroll where the chat reads them. */
    @Test
    public void settingsLanguageAndLiveChat() {
        host.login();
        host.step("nav:drawer_main_settings");
        assertEquals(AppSettingsActivity.class, host.current().getClass());
        host.step("tap:Language");
        host.step("tap:Srpski");
        assertEquals("sr", host.app.getSharedPreferences("language_preferences", Context.MODE_PRIVATE)
                .getString("com.selmetec.iss.settings_language", ""));

        RecyclerView list = AppHost.findType(host.root(), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        host.step("tap:Refresh interval");
        host.step("tap:30 seconds");
        host.step("tap:Scroll to new messages");
        SharedPreferences chat = PreferenceManager.getDefaultSharedPreferences(host.app);
        assertEquals("30", chat.getString(host.app.getString(com.selmetec.iss.R.string.settings_live_chat_refresh_key), ""));
        assertFalse(chat.getBoolean(host.app.getString(com.selmetec.iss.R.string.settings_live_chat_scroll_key), true));

        // a screen opened afterwards speaks the chosen language and shows the choices
        host.step("back");
        host.step("nav:drawer_main_settings");
        assertEquals(AppSettingsActivity.class, host.current().getClass());
        assertEquals("sr", host.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(host.texts().toString(), host.texts().contains("Srpski"));
    }

    /** The edu-wall post's attach button opens the file browser: open a folder, go up, open it again, pick a file; the post is saved with it. */
    @Test
    public void fileBrowserPicksFileForEduWallPost() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        File picked = new File(folder, "graph.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        host.login();
        host.step("nav:student_communication_item");
        host.step("click:edu_wall_count_button");
        host.step("tap:Mathematics 1");
        host.step("click:layoutEduWallPostNewBtnbar");
        Activity compose = host.current();
        assertEquals(EduWallPostComposeActivity.class, compose.getClass());

        host.step("click:layoutEduWallAttachmentFileSelectBtn");
        assertEquals(FileBrowserActivity.class, host.current().getClass());
        host.step("tap:" + folder.getAbsolutePath());
        assertEquals(folder.getAbsolutePath(), ((TextView) host.view("txtFileBrowserPath")).getText().toString());
        host.step("click:btnFileBrowserUp");
        assertEquals(folder.getParent(), ((TextView) host.view("txtFileBrowserPath")).getText().toString());
        host.step("tap:" + folder.getAbsolutePath());
        host.step("tap:" + picked.getAbsolutePath());
        assertEquals(compose, host.current());
        assertEquals("graph.png", ((TextView) host.view("txtEduWallAttachmentFileSelectBtn")).getText().toString());
        assertEquals(picked.getAbsolutePath(), ((EduWallPostComposeActivity) compose).attachmentPath);

        // sent: the file is uploaded, the post saved with it, and the wall's list shows the post
        host.step("type:editEduWallPostComposeContent=My graph of the function.");
        host.step("menu:menu_eduwall_post_compose_send");
        host.waitFor(() -> host.server.store.rows("posts", null).size() == 4);
        com.google.gson.JsonObject saved = host.server.store.rows("posts", null).get(3);
        assertEquals("My graph of the function.", saved.get("sadrzaj").getAsString());
        assertEquals("graph.png", saved.getAsJsonArray("attachCollection").get(0).getAsJsonObject().get("naziv").getAsString());
        host.step("tap:My graph of the function.");
        assertEquals("EduWallThreadListActivity", host.current().getClass().getSimpleName());
        // its thread lists the attachment; the image opens full screen
        host.step("tap:My graph of the function.");
        host.step("tap:graph.png");
        assertEquals(FullscreenImageActivity.class, host.current().getClass());
    }

    /** An edu-wall post's image attachment opens full screen, the image fetched from the server. */
    @Test
    public void wallImageAttachmentOpensFullScreen() {
        host.login();
        host.step("nav:student_communication_item");
        host.step("click:edu_wall_count_button");
        host.step("tap:Programming Basics");
        host.step("tap:The loops test results are out.");
        assertEquals("EduWallThreadListActivity", host.current().getClass().getSimpleName());
        // the post in its thread lists its attachments; the image is the 48-pixel PNG the server holds
        host.step("tap:The loops test results are out.");
        host.step("tap:Loops test results");
        assertEquals(FullscreenImageActivity.class, host.current().getClass());
        FullscreenImageActivity image = (FullscreenImageActivity) host.current();
        // the image loader hands its results over in batches, a moment later: the clock moves on
        for (int i = 0; i < 20 && image.imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            host.step("wait:50");
        }
        assertTrue(image.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(48, ((BitmapDrawable) image.imageView.getDrawable()).getBitmap().getWidth());
    }

    /** Any other attachment is downloaded, once the storage permission is allowed (that tap itself downloads nothing). */
    @Test
    public void wallFileAttachmentIsDownloadedOnceAllowed() {
        host.login();
        host.step("nav:student_communication_item");
        host.step("click:edu_wall_count_button");
        host.step("tap:Programming Basics");
        host.step("tap:The loops test results are out.");
        host.step("tap:The loops test results are out.");
        host.step("tap:Results table.pdf");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, host.asking()[0]);
        host.step("allow");
        DownloadManager downloads = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        host.step("tap:The loops test results are out.");
        host.step("tap:Results table.pdf");
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // the device's download manager fetches it (Robolectric's only records the request)
        assertTrue(shadowOf(request).getUri().toString(), shadowOf(request).getUri().getPath().startsWith("/portaldl/service/attachment/A-32_iss"));
        assertEquals("Results_table.pdf", shadowOf(request).getTitle().toString());
    }
}
