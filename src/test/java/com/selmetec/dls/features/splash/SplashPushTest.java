package com.selmetec.dls.features.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** With saved credentials, a push's notif_id picks the screen that the splash opens over the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SplashPushTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void startFromPush(int notifId) {
        host.closeAll();
        host.app.startActivity(new Intent(host.app, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("notif_id", notifId));
        host.settle();
    }

    @Test
    public void notifIdOpensItsScreenOverTheMainScreen() {
        host.login();

        startFromPush(2);
        assertEquals(host.started.toString(), ChatSessionsActivity.class, host.current().getClass());
        host.step("back");
        assertEquals(MainActivity.class, host.current().getClass());

        startFromPush(3);
        assertEquals(host.started.toString(), LiveClassSessionsActivity.class, host.current().getClass());
        host.step("back");
        assertEquals(MainActivity.class, host.current().getClass());
    }
}
