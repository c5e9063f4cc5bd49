package download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * Downloads one of a unit's extra video files through the system download manager and reports the
 * finished file. One download at a time.
 */
public final class DownloadController {
    public final Context context;
    public final Listener listener;
    public long downloadId = -1L;
    public BroadcastReceiver completionReceiver;

    public DownloadController(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public boolean isDownloading() {
        return downloadId != -1L;
    }

    public void startDownload(DownloadManager.Request request) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
        completionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (id == downloadId) {
                    onDownloadComplete(id);
                }
            }
        };
        context.registerReceiver(completionReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void cancelDownload() {
        if (isDownloading()) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.remove(downloadId);
        }
        finish();
    }

    public void onDownloadComplete(long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File file = null;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            if (cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) {
                    file = new File(Uri.parse(localUri).getPath());
                }
            }
            cursor.close();
        }
        finish();
        listener.onDownloadFinished(file);
    }

    public void finish() {
        downloadId = -1L;
        if (completionReceiver != null) {
            context.unregisterReceiver(completionReceiver);
            completionReceiver = null;
        }
    }

    public interface Listener {
        /** The downloaded file, or null when the download failed. */
        void onDownloadFinished(File file);
    }
}
