package app.messaging;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pushes received while their notification is shown, per kind (2 chat, 3 live class), so a
 * new push shows all of them as inbox lines. The posted notification's id is its kind.
 */
public final class NotificationStore {

    private static NotificationStore instance;

    public final Context context;
    public final List<NotificationData> chatNotifications = new ArrayList<>();
    public final List<NotificationData> liveClassNotifications = new ArrayList<>();

    private NotificationStore(Context context) {
        this.context = context;
    }

    public static synchronized NotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStore(context.getApplicationContext());
        }
        return instance;
    }

    /** The stored pushes of a kind; an empty list for kinds that are not stored. */
    public List<NotificationData> getNotifications(int kind) {
        if (kind == 2) {
            return chatNotifications;
        }
        if (kind == 3) {
            return liveClassNotifications;
        }
        return Collections.emptyList();
    }

    /** Removes the shown notification of a kind, and with it the pushes it listed. */
    public void cancel(int kind) {
        NotificationManagerCompat.from(context).cancel(kind);
        List<NotificationData> stored = getNotifications(kind);
        if (!stored.isEmpty()) {
            stored.clear();
        }
    }
}
