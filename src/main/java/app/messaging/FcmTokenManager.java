/*
 * Keeps the server's copy of this device's token in step with local state held in FcmPreferences.
 * sendTokenIfNeeded compares the new token and user uid with the stored ones. It deletes an
 * outdated token on the server through deleteToken, sends the new one when it is not recorded as
 * sent, and stores the outcome. Both methods post synchronous calls through the WebApiManager's
 * WebApi, so they block the calling thread.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.util.Log;

import app.base.WebApiManager;

import com.selmetec.dls.features.WebApi;

import java.util.Objects;

public final class FcmTokenManager {
    public static FcmTokenManager instance;
    public final FcmPreferences preferences;
    public final WebApiManager webApiManager;

    public FcmTokenManager(WebApiManager webApiManager2, FcmPreferences fcmPreferences) {
        this.webApiManager = webApiManager2;
        this.preferences = fcmPreferences;
    }

    /**
     * Clears every entry of the FcmPreferences store, including token, uid and sent flag, before
     * sending the given token with delete flag 1. Any exception is logged, not thrown.
     */
    public final void deleteToken(String str) {
        this.preferences.sharedPreferences.edit().clear().commit();
        try {
            WebApi webApi = this.webApiManager.getWebApi();
            String pk = this.webApiManager.getSavedKey();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pk, "webApiManager.pk()");
            webApi.sendFcmToken(new FcmTokenRequest(0, new FcmTokenRequest.Licence((String) null, pk, 1), (String) null, kotlin.collections.CollectionsKt.listOf(new FcmTokenRequest.Params(1, str, (String) null, 4)), 5)).execute();
        } catch (Exception e2) {
            Log.e("DeleteTokenTask", "delete old token", e2);
        }
    }

    public final void sendTokenIfNeeded(String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "uid");
        // A null stored token is treated as empty, meaning nothing was stored before.
        String string = this.preferences.sharedPreferences.getString("gcm_token", "");
        boolean z = false;
        if (string == null) {
            string = "";
        }
        boolean z2 = this.preferences.sharedPreferences.getBoolean("token_sent", false);
        SharedPreferences sharedPreferences = this.preferences.sharedPreferences;
        String str3 = sharedPreferences.getString("user_uid", "");
        // A stored uid other than the given one forces a resend, since the stored sent flag
        // belongs to another user.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(str3 != null ? str3 : "", str)) {
            z2 = false;
        }
        if (string.length() > 0) {
            z = true;
        }
        // A different stored token is deleted on the server before the new one is sent.
        if (z && !kotlin.jvm.internal.Intrinsics.areEqual(string, str2)) {
            // Example: stored token a, new token b. a is deleted on the server, which also clears
            // the stored values, and the flag becomes false so b is sent below.
            deleteToken(string);
            z2 = false;
        }
        if (!z2) {
            try {
                WebApi webApi = this.webApiManager.getWebApi();
                String pk = this.webApiManager.getSavedKey();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pk, "webApiManager.pk()");
                // Params mask 5 forces delete 0 and type android, whereas deleteToken sends delete
                // 1.
                webApi.sendFcmToken(new FcmTokenRequest(0, new FcmTokenRequest.Licence((String) null, pk, 1), (String) null, kotlin.collections.CollectionsKt.listOf(new FcmTokenRequest.Params(0, str2, (String) null, 5)), 5)).execute();
                // The flag turns true only after execute returns without throwing.
                z2 = true;
            } catch (Exception e2) {
                Log.e("DlsLoginTask", "FcmToken", e2);
                z2 = false;
            }
        }
        // Token and uid are stored only on success, so after a failure the next call compares
        // against old or cleared values and retries.
        if (z2) {
            FcmPreferences fcmPreferences = this.preferences;
            Objects.requireNonNull(fcmPreferences);
            fcmPreferences.sharedPreferences.edit().putString("gcm_token", str2).putString("user_uid", str).commit();
        }
        // The sent flag is written in every case, so a failure stores false and the next call
        // sends again.
        this.preferences.sharedPreferences.edit().putBoolean("token_sent", z2).commit();
    }
}
