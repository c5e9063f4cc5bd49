package app.messaging;

import android.content.SharedPreferences;

/**
 * The stored push-token state: gcm_token, token_sent and user_uid.
 */
public final class FcmPreferences {
    public static FcmPreferences instance;

    public final SharedPreferences sharedPreferences;

    public FcmPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
