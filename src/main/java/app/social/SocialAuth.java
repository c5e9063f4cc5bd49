/*
 * Holds a fragment so it can finish the host activity with a result, and builds the authorize URI
 * from the Facebook SDK application id.
 */
package app.social;

import app.binding.StringUtils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

public class SocialAuth {

    public String accountId;
    public String sessionToken;
    public Fragment fragment;

    public SocialAuth(Fragment fragment) {
        this.fragment = fragment;
    }

    public static String buildAuthorizeUri() {
        // The URI is the prefix from newBuilder, then the SDK's application id, then
        // "://authorize".
        return StringUtils.newBuilder("fb").append(FacebookSdk.getApplicationId()).append("://authorize").toString();
    }

    public final void finishWithResult(int result, Intent data) {
        // The activity is finished only when the fragment is added and has a non-null activity;
        // otherwise the call does nothing, so calling it after detachment is harmless.
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.setResult(result, data);
                activity.finish();
            }
        }
    }
}
