package com.selmetec.dls.ui.peronalrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.personalrecord.PersonalRecordFragment;
import host.AppHost;

/** The personal record: the student's profile, the photo upload and the certificate button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PersonalRecordActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void open() {
        host.login();
        openFromMain();
    }

    private void openFromMain() {
        host.step("drawer");
        AppHost.findType(host.current().getWindow().getDecorView(), NavigationView.class).getHeaderView(0).performClick();
        host.settle();
        assertEquals(PersonalRecordActivity.class, host.current().getClass());
    }

    private PersonalRecordFragment fragment() {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalRecordFragment) {
                return (PersonalRecordFragment) f;
            }
        }
        throw new AssertionError("no personal record fragment");
    }

    @Test
    public void profileAndPhotoUpload() throws Exception {
        open();
        assertTrue(host.texts().toString(), host.texts().contains("Ana"));
        assertTrue(host.texts().toString(), host.texts().contains("ana.student@example.com"));

        // the picker hands back a picture
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        fragment().onActivityResult(15463, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.step("wait:500");
        JsonObject student = host.server.store.findUser("student");
        assertNotNull(student.toString(), student.get("photo"));
    }

    @Test
    public void certificateButtonOnlyWhenEveryRequiredCourseIsFinished() {
        open();
        assertEquals(View.GONE, host.view("programCertButton").getVisibility());
        host.step("back");
        for (JsonObject c : host.server.store.rows("courses", host.server.store.findUser("student"))) {
            c.addProperty("finished", 1);
        }
        host.closeAll();
        host.launch();
        assertEquals(host.started.toString(), "MainActivity", host.current().getClass().getSimpleName());
        openFromMain();
        assertEquals(View.VISIBLE, host.view("programCertButton").getVisibility());
    }
}
