package app.download;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.selmetec.dls.features.offlinevideo.ExoDownloadService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import m9.f;

import q9.h0_2;

import t7.l0_2;

import u8.g_2;
import u8.n_2;
import u8.o_2;
import u8.v_2;

import y.Intrinsics;

import zc.j0_2;
import zc.u_2;

/**
 * Runs when the download helper finishes preparing: builds one download request from the helper's
 * media item and track selections, starts the download service with it, then releases the
 * preparer.
 */
public final class StartDownloadCallback implements g_2.a_2 {
    public final DownloadTracker tracker;
    public final g_2 downloadHelper;

    public final String contentId;

    @Override
    public void a(g_2 preparedHelper) {
        n_2 downloadRequest;
        Context context = this.tracker.context;
        g_2 helper = this.downloadHelper;
        // The content id, passed through h0_2.F, becomes the last argument of the request
        // constructor.
        byte[] data = h0_2.F(this.contentId);
        String id = helper.a.a.toString();
        Uri uri = helper.a.a;
        String mimeType = helper.a.b;
        l0_2.f drmConfiguration = helper.a.c;
        byte[] keySetId = null;
        if (drmConfiguration != null) {
            byte[] sourceKeySetId = drmConfiguration.h;
            if (sourceKeySetId != null) {
                // Copied so the request does not share the key set array held by the DRM
                // configuration.
                keySetId = Arrays.copyOf(sourceKeySetId, sourceKeySetId.length);
            }
        }
        String customCacheKey = helper.a.e;
        // With no helper.b there are no per-period selections to read, so the request takes j0_2.t
        // as its stream keys.
        if (helper.b == null) {
            zc.a_2 defaultValue = u_2.q;
            u_2 streamKeys = j0_2.t;
            downloadRequest = new n_2(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data);
        } else {
            q9.a_2.d(helper.g);
            ArrayList<v_2> streamKeys = new ArrayList<>();
            ArrayList<f> selections = new ArrayList<>();
            int length = helper.l.length;
            for (int periodIndex = 0; periodIndex < length; periodIndex++) {
                // Cleared for every period so one period's selections never add keys to the next.
                selections.clear();
                int length2 = helper.l[periodIndex].length;
                for (int i = 0; i < length2; i++) {
                    selections.addAll(helper.l[periodIndex][i]);
                }
                streamKeys.addAll(helper.i.x[periodIndex].o(selections));
            }
            downloadRequest = new n_2(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data);
        }
        // The request is handed to the service before the preparer is released.
        o_2.l(context, ExoDownloadService.class, downloadRequest, true);
        g_2.e_2 preparer = preparedHelper.i;
        // The y flag makes the release run at most once; a missing preparer is skipped.
        if (preparer == null || preparer.y) {
            return;
        }
        preparer.y = true;
        preparer.v.sendEmptyMessage(3);
    }

    @Override
    public void b(g_2 helper, IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Toast.makeText(this.tracker.context, "Unable to start download", Toast.LENGTH_LONG).show();
    }

    public StartDownloadCallback(DownloadTracker downloadTracker, g_2 downloadHelper, String contentId) {
        this.tracker = downloadTracker;
        this.downloadHelper = downloadHelper;
        this.contentId = contentId;
    }
}
