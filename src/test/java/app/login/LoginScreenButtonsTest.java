package app.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** The login screen's offline-mode button opens the downloads; the privacy policy opens in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LoginScreenButtonsTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void offlineModeAndPrivacyPolicy() {
        host.launch();
        host.step("click:loginOfflineModeButton");
        assertEquals(MyDownloadsActivity.class, host.current().getClass());
        host.step("back");

        host.step("click:privacyPolicyTextView");
        Intent browser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.portal.example/politika_privatnosti.html", browser.getDataString());
    }
}
