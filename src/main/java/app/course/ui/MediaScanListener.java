package app.course.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the end of the media scan that RepositoryTask starts for a downloaded repository file.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("CourseRepoRepo", "scanned " + path + ": " + uri);
    }
}
