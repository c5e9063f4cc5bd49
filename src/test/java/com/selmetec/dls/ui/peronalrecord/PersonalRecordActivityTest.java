package com.selmetec.dls.ui.peronalrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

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

    @Test
    public void profileAndPhotoUpload() throws Exception {
        open();
        assertTrue(host.texts().toString(), host.texts().contains("Ana"));
        assertTrue(host.texts().toString(), host.texts().contains("ana.student@example.com"));

        // the photo's menu: the gallery, whose picker hands back a picture
        host.step("click:imgPersonalRecordProfileImage");
        host.step("menu:menu_personal_record_gallery");
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        host.step("pick:" + picture);
        host.step("wait:500");
        JsonObject student = host.server.store.findUser("student");
        assertNotNull(student.toString(), student.get("photo"));
    }

    @Test
    public void certificateButtonOnlyWhenEveryRequiredCourseIsFinished() {
        open();
        assertEquals(View.GONE, host.current().findViewById(host.id("programCertButton")).getVisibility());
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
