package app.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.selmetec.dls.features.login.LoginActivity;
import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** The Google sign-in result (request 10000) logs the matching account in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SocialLoginResultTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private LoginFragment loginFragment() {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                return (LoginFragment) f;
            }
        }
        throw new AssertionError("no login fragment");
    }

    /** The sign-in activity's answer, as Google's sign-in service hands it back. */
    private static Intent signInResult(String idToken) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + idToken + "\",\"expirationTime\":4102444800,"
                + "\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[\"email\"]}");
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void googleResultOfAKnownAccountOpensMain() throws Exception {
        assertEquals(LoginActivity.class, host.launch().getClass());
        loginFragment().onActivityResult(10000, Activity.RESULT_OK, signInResult("ana.student@example.com"));
        host.settle();
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + host.texts(), MainActivity.class, host.current().getClass());
    }

    @Test
    public void cancelledOrFailedSignInStaysOnLogin() throws Exception {
        host.launch();
        loginFragment().onActivityResult(10000, Activity.RESULT_CANCELED, signInResult("ana.student@example.com"));
        loginFragment().onActivityResult(10000, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInStatus", Status.RESULT_INTERNAL_ERROR));
        host.settle();
        assertEquals(LoginActivity.class, host.current().getClass());
    }
}
