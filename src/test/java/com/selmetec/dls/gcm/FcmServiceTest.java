package com.selmetec.dls.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.selmetec.dls.features.splash.SplashActivity;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.ui.AppSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import host.AppHost;

/** Pushes: the device token reaches the server at login, a chat push becomes a notification that opens the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FcmServiceTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private static RemoteMessage push(int kind, String text) {
        return new RemoteMessage.Builder("dls@push").addData("message",
                "{\"tip\":" + kind + ",\"text_poruke\":\"" + text + "\",\"korisnik\":\"U-501\"}").build();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void deviceTokenReachesTheServerAfterLogin() {
        host.login();
        assertEquals(MainActivity.class, host.current().getClass());
        // Firebase hands a new token to the service
        Robolectric.buildService(FcmService.class).create().get().onNewToken("device-token-1");
        java.util.List<com.google.gson.JsonObject> tokens = host.server.store.rows("_deviceTokens", host.server.store.findUser("student"));
        assertEquals(tokens.toString(), 1, tokens.size());
        assertEquals("device-token-1", tokens.get(0).get("token").getAsString());
    }

    /**
     * Stands in for Firebase's token servers: puts a token into Firebase's own token store, as on
     * a device that Firebase has already registered, so getToken answers without the network.
     */
    private static void firebaseHasToken(String token) throws ReflectiveOperationException {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Field store = FirebaseMessaging.class.getDeclaredField("store");
        store.setAccessible(true);
        Field metadata = FirebaseMessaging.class.getDeclaredField("metadata");
        metadata.setAccessible(true);
        Method version = metadata.getType().getDeclaredMethod("getAppVersionCode");
        version.setAccessible(true);
        Method sender = metadata.getType().getDeclaredMethod("getDefaultSenderId", FirebaseApp.class);
        sender.setAccessible(true);
        Method save = store.getType().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(store.get(null), "", sender.invoke(null, FirebaseApp.getInstance()), token, version.invoke(metadata.get(messaging)));
    }

    @Test
    public void loginSendsFirebaseTokenToTheServer() throws Exception {
        firebaseHasToken("device-token-at-login");
        host.login();
        assertEquals(MainActivity.class, host.current().getClass());
        java.util.List<com.google.gson.JsonObject> tokens = host.server.store.rows("_deviceTokens", host.server.store.findUser("student"));
        assertEquals(tokens.toString(), 1, tokens.size());
        assertEquals("device-token-at-login", tokens.get(0).get("token").getAsString());
        assertEquals("android", tokens.get(0).get("type").getAsString());
    }

    @Test
    public void chatPushOpensTheChatThroughTheSplash() {
        host.login();
        host.closeAll();
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(push(2, "Your tutor wrote to you."));

        Notification n = notifications().getNotification(2);
        assertEquals("Live Chat", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your tutor wrote to you.", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));

        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        NotificationService handler = Robolectric.buildService(NotificationService.class, click).create().get();
        handler.onHandleIntent(click);
        // no screen listens: the splash is started with the push's id (SplashPushTest follows it)
        Intent started = shadowOf(handler).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("notif_id", 0));
    }

    @Test
    public void chatSwitchInSettingsSilencesChatPushes() {
        host.login();
        host.step("nav:drawer_main_settings");
        assertEquals(AppSettingsActivity.class, host.current().getClass());
        host.step("tap:Live chat notifications");
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(push(2, "Silent"));
        assertNull(notifications().getNotification(2));
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(push(3, "Class starts"));
        assertTrue(notifications().getNotification(3) != null);
    }
}
