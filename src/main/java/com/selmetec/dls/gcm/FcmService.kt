/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived parses the
 * "message" data field as JSON into NotificationData, drops duplicates already in
 * NotificationStore and records chat (kind 2) and live class (kind 3) items. Subject to the user's
 * notification settings, it posts a system notification whose click and dismiss intents go to
 * NotificationService. Kind 5 goes through openNotificationUrl instead, which hands a link
 * notification to LoginFcmTask on the app executor. onNewToken sends the new token either directly
 * or through FcmTokenManager, and the preferences and token manager are created lazily and shared
 * as process-wide singletons.
 */
package com.selmetec.dls.gcm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Patterns
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.base.WebApiManager
import app.login.LoginFcmTask
import app.messaging.FcmPreferences
import app.messaging.FcmTokenManager
import app.messaging.NotificationData
import app.messaging.NotificationStore
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.concurrent.TimeUnit

class FcmService : FirebaseMessagingService() {
    /**
     * Resolved on first use rather than when the service object is constructed.
     */
    private val webApiManager: Lazy<WebApiManager> = lazy { WebApiManager.getInstance(this) }

    /**
     * Reuses the process-wide FcmPreferences if one exists, so the default shared preferences are
     * wrapped only once per process.
     */
    private val fcmPreferences: Lazy<FcmPreferences> = lazy {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (FcmPreferences.instance == null) {
            FcmPreferences.instance = FcmPreferences(preferences)
        }
        FcmPreferences.instance!!
    }

    /**
     * Reading this forces both lazy values above to initialize first, because the token manager is
     * built from them.
     */
    private val fcmRepository: Lazy<FcmTokenManager> = lazy {
        if (FcmTokenManager.instance == null) {
            FcmTokenManager.instance = FcmTokenManager(webApiManager.value, getFcmPreferences())
        }
        FcmTokenManager.instance!!
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, message.data["message"] ?: "null")
        val store = NotificationStore.getInstance(this)
        var notification: NotificationData? = null

        try {
            val gson = Gson()
            // Gson returns null for a missing "message" field and throws JsonSyntaxException on
            // malformed JSON. Either way notification stays null, so nothing is stored or posted,
            // though the settings are still read below.
            notification = gson.fromJson(
                message.data["message"],
                NotificationData::class.java
            )
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "", e)
        }

        // A missing or null entry becomes an empty string, which selects the direct link path for
        // kind 5 below.
        val userUid = getFcmPreferences().sharedPreferences.getString("user_uid", "") ?: ""

        if (notification != null) {
            Log.d(TAG, notification.userUid)
            Log.d(TAG, userUid)
            // Kind 5 carries a link to open
            if (userUid.isEmpty() && notification.kind == 5) {
                // With no user id, a kind 5 push skips the duplicate check, the store and every
                // notification setting, and goes straight to the link notification.
                openNotificationUrl(notification)
                return
            }
            Log.d(TAG, (notification.userUid != userUid).toString())

            // A message equal to one already stored for the same kind ends handling, so a repeated
            // push is neither re-added nor re-posted.
            for (n in store.getNotifications(notification.kind)) {
                if (n.message == notification.message) {
                    return
                }
            }

            // Kind 2 is chat, kind 3 is live class
            if (notification.kind == 2) {
                store.chatNotifications.add(notification)
            }

            if (notification.kind == 3) {
                store.liveClassNotifications.add(notification)
            }
        }

        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The master switch defaults to on. When it is off, the message is still stored above, but
        // no system notification or link notification is shown.
        val areNotificationsEnabled = preferences.getBoolean(getString(R.string.settings_notifications_enable_key), true)

        if (!areNotificationsEnabled) {
            return
        }

        val isChatEnabled = preferences.getBoolean(getString(R.string.settings_notifications_chat_key), true)

        val isLiveClassEnabled = preferences.getBoolean(getString(R.string.settings_notifications_liveclass_key), true)

        if (notification != null) {
            // Only kinds 2 and 3 with their own switch on are posted in this block. Kind 5 passes
            // over it to the link branch at the end, and other kinds post nothing.
            if ((notification.kind == 2 && isChatEnabled)
                || (notification.kind == 3 && isLiveClassEnabled)) {

                val channelId: String
                // The kind picks the small icon and the group key that setGroup uses below.
                val iconResourceId: Int = when (notification.kind) {
                    2 -> {
                        channelId = "chat"
                        R.drawable.ic_chat_bubble_black_24dp
                    }

                    3 -> {
                        channelId = "liveclass"
                        R.drawable.ic_ondemand_video_black_24dp
                    }

                    else -> {
                        channelId = ""
                        R.mipmap.ic_launcher
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    // Creating a channel with an id that already exists keeps a single channel, so
                    // repeating this call for each message adds no new channels.
                    val channel = NotificationChannel("default", "Default", importance)
                    // Register the channel with the system
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }

                val builder = NotificationCompat.Builder(this, "default")
                builder.setContentTitle(notification.title)

                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(notification.message)
                builder.setStyle(bigTextStyle)
                builder.setContentText(notification.message)

                val actionClick = getString(R.string.intent_action_notification_click)
                // Click and dismiss both go to NotificationService, with different actions. Each
                // pending intent uses the kind as its request code, so with FLAG_UPDATE_CURRENT a
                // newer message of that kind replaces the earlier intent's extras.
                builder.setContentIntent(createServicePendingIntent(
                    actionClick,
                    notification
                ))

                val actionDismiss = getString(R.string.intent_action_notification_dismiss)
                builder.setDeleteIntent(createServicePendingIntent(
                    actionDismiss,
                    notification
                ))
                // Tapping clears the notification, and setTimeoutAfter removes it after 20 minutes
                // (1,200,000 ms) on platforms that support timeouts.
                builder.setAutoCancel(true)
                builder.setTimeoutAfter(TimeUnit.MINUTES.toMillis(20))
                builder.setCategory(NotificationCompat.CATEGORY_EVENT)
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setGroup(channelId)
                builder.setGroupSummary(true)
                builder.setSmallIcon(iconResourceId)

                val notifications = store.getNotifications(notification.kind)
                // With two or more stored messages of this kind, the inbox style replaces the
                // big-text style set above and lists each non-null message on its own line. A
                // single message keeps the big text.
                if (notifications.size > 1) {
                    val inboxStyle = NotificationCompat.InboxStyle()
                    inboxStyle.setBigContentTitle(getString(R.string.app_name))
                    inboxStyle.setSummaryText(null)
                    for (inboxNotification in notifications) {
                        val message = inboxNotification.message
                        if (message != null) {
                            inboxStyle.addLine(message)
                        }
                    }
                    builder.setStyle(inboxStyle)
                }

                // Sound defaults to on and vibration to off when the user never set them. The
                // vibrate pattern waits 1,000 ms, then vibrates for 1,000 ms.
                if (preferences.getBoolean(getString(R.string.settings_notifications_sound_key), true)) {
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                }
                if (preferences.getBoolean(getString(R.string.settings_notifications_vibration_key), false)) {
                    builder.setVibrate(longArrayOf(1000, 1000))
                }

                val managerCompat = NotificationManagerCompat.from(this)
                // The kind doubles as the notification id, so each new message replaces the shown
                // notification of that kind rather than stacking.
                managerCompat.notify(notification.kind, builder.build())
            }

            // Reached for kind 5 only when a user id is stored and notifications are enabled.
            if (notification.kind == 5) {
                openNotificationUrl(notification)
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
        // With no saved key, the token is sent straight to the server, and a failed request is
        // only logged. Otherwise the token_sent flag is reset, any old token is deleted and the
        // new one is passed to the token manager.
        if (webApiManager.value.getSavedKey().isEmpty()) {
            val tokenManager = getFcmRepository()
            try {
                tokenManager.webApiManager.getWebApi().sendTokenWithoutLogin(
                    "JsonMobilniServis.SacuvajToken", "API_KEY_PLACEHOLDER",
                    "", 1, token, "android", "iss"
                ).execute()
            } catch (e: IOException) {
                Log.e(TAG, "sendTokenWithoutLogin", e)
            }
        } else {
            val oldToken = getFcmPreferences().sharedPreferences.getString("gcm_token", "") ?: ""
            // commit writes the reset flag synchronously, before the token manager calls below
            // run.
            getFcmPreferences().sharedPreferences.edit().putBoolean("token_sent", false).commit()
            // Only a non-empty previous token that differs from the new one is deleted, so a first
            // token or a repeated token triggers no delete.
            if (oldToken.isNotEmpty() && oldToken != token) {
                getFcmRepository().deleteToken(oldToken)
            }
            getFcmRepository().sendTokenIfNeeded("", token)
        }
    }

    private fun openNotificationUrl(notification: NotificationData) {
        val openUrlIntent = Intent(Intent.ACTION_VIEW)
        openUrlIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        openUrlIntent.data = Uri.parse(notification.link)
        // FLAG_IMMUTABLE exists from API 23 on. Request code 0 means every link notification
        // shares one pending intent, updated with the newest link.
        val flags =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else   PendingIntent.FLAG_UPDATE_CURRENT

        val pendingIntent = PendingIntent.getActivity(this, 0, openUrlIntent, flags)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel("default", "Default", importance)
            // Register the channel with the system
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(this, "default")
        builder.setContentTitle(notification.title)
        builder.setContentText(notification.message)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setAutoCancel(true)
        // The tap action is attached only when the link matches the web URL pattern; otherwise
        // tapping opens nothing.
        if (Patterns.WEB_URL.matcher(notification.link).matches()) {
            builder.setContentIntent(pendingIntent)
        }

        // The built notification and this manager are handed to LoginFcmTask on the app executor,
        // and this method does not call notify itself.
        val managerCompat = NotificationManagerCompat.from(this)
        (application as DlsApp).executor.execute(
            LoginFcmTask(
                this,
                notification,
                builder,
                managerCompat,
                1
            )
        )
    }

    private fun getFcmPreferences(): FcmPreferences {
        return fcmPreferences.value
    }

    private fun getFcmRepository(): FcmTokenManager {
        return fcmRepository.value
    }

    private fun createServicePendingIntent(actionClick: String, notification: NotificationData?): PendingIntent {
        val ii = Intent(this, NotificationService::class.java)
        ii.putExtra("notification", notification)
        ii.action = actionClick
        val flags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The notification must be non-null here, because its kind is the request code that
        // separates pending intents by kind.
        return PendingIntent.getService(
            this, notification!!.kind,
            ii, flags)
    }

    companion object {
        private const val TAG = "FcmService"
        const val DEFAULT_INDEX: Int = 0
    }
}
