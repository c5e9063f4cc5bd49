/*
 * Implements ExoPlayer's DownloadHelper.Callback for starting one download. Once the helper has
 * prepared the media, it builds a download request carrying the content id and sends it to
 * ExoDownloadService. If preparation fails, it shows a toast instead. The helper is released on
 * both paths.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.selmetec.dls.features.offlinevideo.ExoDownloadService;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class StartDownloadCallback implements DownloadHelper.Callback {
    public final DownloadTracker tracker;
    public final DownloadHelper downloadHelper;

    public final String contentId;

    @Override
    public void onPrepared(DownloadHelper preparedHelper) {
        DownloadRequest downloadRequest;
        Context context = this.tracker.context;
        DownloadHelper helper = this.downloadHelper;
        // The content id, as UTF-8 bytes, becomes the request's data; the request's id is its URI.
        byte[] data = Util.getUtf8Bytes(this.contentId);
        // The request carries the helper's media item and, per period, the stream keys of the
        // selected tracks.
        downloadRequest = helper.getDownloadRequest(data);
        // Passing true starts the service in the foreground. The tracker learns about the new
        // download through the DownloadManager's callbacks.
        DownloadService.sendAddDownload(context, ExoDownloadService.class, downloadRequest, true);
        preparedHelper.release();
    }

    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Uses the tracker's application context, so the toast does not depend on an activity. The
        // exception itself is not shown or logged.
        Toast.makeText(this.tracker.context, "Unable to start download", Toast.LENGTH_LONG).show();
        helper.release();
    }

    public StartDownloadCallback(DownloadTracker downloadTracker, DownloadHelper downloadHelper, String contentId) {
        this.tracker = downloadTracker;
        this.downloadHelper = downloadHelper;
        this.contentId = contentId;
    }
}
