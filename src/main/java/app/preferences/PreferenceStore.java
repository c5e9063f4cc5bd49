package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's stored settings (saved login, provider, open id...), kept in the default shared
 * preferences that the settings screen also writes.
 */
public class PreferenceStore {

    public final SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
