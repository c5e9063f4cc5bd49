package com.selmetec.dls.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * The settings that the app reads: the language (kept where InstrumentManager.getLocalizedContext
 * reads it), the push notifications (FcmService), the live chat's refresh interval and scrolling
 * (LiveChatActivity), the dark theme of unit and task pages and video course auto play.
 */
public class AppSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Context context = getPreferenceManager().getContext();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

            PreferenceCategory general = new PreferenceCategory(context);
            general.setTitle(R.string.settings_general);
            screen.addPreference(general);

            ListPreference language = new ListPreference(context);
            language.setKey("com.selmetec.iss.settings_language");
            language.setTitle(R.string.settings_language);
            language.setEntries(R.array.settings_language_entries);
            language.setEntryValues(R.array.settings_language_values);
            language.setPersistent(false);
            language.setValue(context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE)
                    .getString("com.selmetec.iss.settings_language", "en"));
            language.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
            // The language lives in its own preferences file; the screens pick it up when they
            // are created again.
            language.setOnPreferenceChangeListener((preference, newValue) -> {
                context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE).edit()
                        .putString("com.selmetec.iss.settings_language", (String) newValue).apply();
                requireActivity().recreate();
                return true;
            });
            general.addPreference(language);
            general.addPreference(switchPreference(context, "is_dark_theme", R.string.settings_dark_theme, false));
            general.addPreference(switchPreference(context, "video_course_preference_auto_play", R.string.settings_video_auto_play, true));

            PreferenceCategory notifications = new PreferenceCategory(context);
            notifications.setTitle(R.string.settings_notifications);
            screen.addPreference(notifications);
            notifications.addPreference(switchPreference(context, getString(R.string.settings_notifications_enable_key), R.string.settings_notifications_enable, true));
            notifications.addPreference(switchPreference(context, getString(R.string.settings_notifications_chat_key), R.string.settings_notifications_chat, true));
            notifications.addPreference(switchPreference(context, getString(R.string.settings_notifications_liveclass_key), R.string.settings_notifications_liveclass, true));
            notifications.addPreference(switchPreference(context, getString(R.string.settings_notifications_sound_key), R.string.settings_notifications_sound, true));
            notifications.addPreference(switchPreference(context, getString(R.string.settings_notifications_vibration_key), R.string.settings_notifications_vibration, false));

            PreferenceCategory liveChat = new PreferenceCategory(context);
            liveChat.setTitle(R.string.settings_live_chat);
            screen.addPreference(liveChat);
            ListPreference refresh = new ListPreference(context);
            refresh.setKey(getString(R.string.settings_live_chat_refresh_key));
            refresh.setTitle(R.string.settings_live_chat_refresh);
            refresh.setEntries(R.array.settings_live_chat_refresh_entries);
            refresh.setEntryValues(R.array.settings_live_chat_refresh_values);
            refresh.setDefaultValue("15");
            refresh.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
            liveChat.addPreference(refresh);
            liveChat.addPreference(switchPreference(context, getString(R.string.settings_live_chat_scroll_key), R.string.settings_live_chat_scroll, true));

            setPreferenceScreen(screen);
        }

        private static SwitchPreferenceCompat switchPreference(Context context, String key, int titleId, boolean defaultValue) {
            SwitchPreferenceCompat preference = new SwitchPreferenceCompat(context);
            preference.setKey(key);
            preference.setTitle(titleId);
            preference.setDefaultValue(defaultValue);
            return preference;
        }
    }
}
