package app.workmanager;

import app.util.KeyBuilder;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.Logger;

import java.util.WeakHashMap;

public class WakeLocks {

    public static final String TAG = Logger.tagWithPrefix("WakeLocks");
    /**
     * Keys are held weakly, so a lock no one else references drops out of the map by itself. Each
     * live lock keeps the tag it was created with.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks =
            new WeakHashMap<>();

    /**
     * Creates a new partial {@link android.os.PowerManager.WakeLock} and keeps
     * a weak reference to it together with its tag.
     *
     * @param context The {@link Context} used to acquire the wakelock
     * @param tag     The tag used to acquire the wakelock
     * @return The instance of {@link android.os.PowerManager.WakeLock} created
     */
    public static PowerManager.WakeLock createWakeLock(Context context, String tag) {
        PowerManager powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String wakeLockTag = KeyBuilder.concat("WorkManager: ", tag);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                wakeLockTag);
        // WeakHashMap is not thread-safe, and this map is static and shared, so every access must
        // lock on the map itself.
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, wakeLockTag);
        }
        return wakeLock;
    }
}
