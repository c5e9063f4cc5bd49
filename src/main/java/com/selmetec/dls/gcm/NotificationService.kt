/*
 * Handles taps and dismissals of the chat and live class notifications, running each intent on the
 * IntentService worker thread. A tap is broadcast locally with the notification's type as
 * notificationId. When no receiver takes the broadcast, the app is started at SplashActivity. For
 * both tap and dismiss, the stored notifications matching that type are then cleared.
 */
package com.selmetec.dls.gcm

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.messaging.NotificationData
import app.messaging.NotificationStore
import com.selmetec.dls.features.splash.SplashActivity
import com.selmetec.iss.R

class NotificationService : IntentService("NtfService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val notification = intent.getSerializableExtra("notification") as NotificationData
        val notificationId = notification.type

        if (intent.action == getString(R.string.intent_action_notification_click)) {
            val bi = Intent(getString(R.string.intent_action_gcm_message_received))
            bi.putExtra("notificationId", notificationId)

            val bs = LocalBroadcastManager.getInstance(this)
            val broadcastSent = bs.sendBroadcast(bi)
            // No receiver took the broadcast, so start the app
            if (!broadcastSent) {
                val mainActivityIntent = Intent(this, SplashActivity::class.java)
                // NEW_TASK is needed to start an activity from a service. CLEAR_TOP brings an
                // existing SplashActivity forward and drops the activities above it.
                mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                mainActivityIntent.putExtra("notif_id", notificationId)
                startActivity(mainActivityIntent)
            }
        }

        // Clearing runs for both click and dismiss, so the next message of that type starts a
        // fresh inbox list.
        val store = NotificationStore.getInstance(this)

        // 2 is chat, 3 is live class
        if (notificationId == 2) {
            store.chatNotifications.clear()
        }

        if (notificationId == 3) {
            store.liveClassNotifications.clear()
        }
    }
}
