package app.download;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmetec.dls.features.offlinevideo.ExoDownloadService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o9.y_2;

import u8.c_2;
import u8.e_2;
import u8.f;
import u8.j_2;
import u8.o_2;
import u8.w_2;

import y.Intrinsics;

/**
 * Keeps one download per request URI, updated from download manager events, and publishes the
 * values as a list through LiveData.
 */
public final class DownloadTracker implements j_2.d_2 {
    public final Context context;
    public final HashMap<Uri, e_2> downloads;
    public final w_2 downloadIndex;
    public final j_2 downloadManager;
    public LiveData<List<DownloadItem>> downloadItemsLiveData;

    public final MutableLiveData<List<DownloadItem>> downloadItems;
    public final y_2.b_2 dataSourceFactory;

    public LiveData<List<DownloadItem>> pendingItemsLiveData;
    public final MutableLiveData<List<DownloadItem>> pendingItems;


    public DownloadTracker(Context context, y_2.b_2 dataSourceFactory, j_2 downloadManager) {
        this.dataSourceFactory = dataSourceFactory;
        this.downloadManager = downloadManager;
        // The application context is kept so this long-lived tracker does not hold a shorter-lived
        // Context.
        this.context = context.getApplicationContext();
        downloads = new HashMap<>();
        w_2 index = downloadManager.b;
        Intrinsics.checkNotNullExpressionValue(index, "downloadManager.downloadIndex");
        this.downloadIndex = index;

        // Registered as a listener before the stored downloads are loaded below.
        downloadManager.e.add(this);
        try {
            f downloadsCloseable = ((c_2) this.downloadIndex).g(new int[0]);
            try {
                c_2.b_2 cursor = (c_2.b_2) downloadsCloseable;
                // Seeds the map from the index; a later entry with the same URI replaces an
                // earlier one.
                while (cursor.h0()) {
                    e_2 download = cursor.c();
                    Uri uri = download.a.q;
                    Intrinsics.checkNotNullExpressionValue(uri, "download.request.uri");
                    downloads.put(uri, download);
                }
            } catch (Throwable th) {
                // Close the cursor with the failure attached, then rethrow it
                try {
                    throw th;
                } catch (Throwable th2) {
                    pc.e_2.c(downloadsCloseable, th);
                    throw th2;
                }
            }
            // Success path: the cursor is closed with no failure attached.
            pc.e_2.c(downloadsCloseable, null);
        } catch (IOException e) {
            // A failed query is only logged; the tracker is still built, keeping any entries read
            // before the failure.
            Log.w("DownloadTracker", "Failed to query downloads", e);
        }

        // These start with no value; nothing is published until refreshDownloadItems first runs.
        downloadItems = new MutableLiveData<>();
        downloadItemsLiveData = downloadItems;
        pendingItems = new MutableLiveData<>();
        pendingItemsLiveData = pendingItems;
    }

    @Override
    public void a(j_2 downloadManager) {
    }

    @Override
    public void b(j_2 downloadManager) {

    }

    @Override
    public void c(j_2 downloadManager, boolean value) {

    }

    @Override
    public void d(j_2 downloadManager, boolean value) {

    }

    @Override
    public void e(j_2 downloadManager, e_2 download, Exception exception) {
        Intrinsics.checkNotNullParameter(download, "download");

        int state = download.b;
        // Only states 3 and 4 stay in the map; any other state removes the entry, so the list
        // holds only those two states.
        if (state == 3 || state == 4) {
            Uri uri = download.a.q;
            Intrinsics.checkNotNullExpressionValue(uri, "download.request.uri");
            downloads.put(uri, download);
        } else {
            downloads.remove(download.a.q);
        }
        refreshDownloadItems();
    }

    @Override
    public void f(j_2 downloadManager, v8.a_2 requirements, int value) {


    }

    @Override
    public void g(j_2 downloadManager, e_2 download) {
        Intrinsics.checkNotNullParameter(download, "download");

        // A removed download leaves the map and the list is republished.
        downloads.remove(download.a.q);
        refreshDownloadItems();
    }

    /**
     * Sends a remove request to the download service, with the URI string as the content_id extra;
     * the map itself is not changed here.
     */
    public final void removeDownload(DownloadItem downloadItem) {
        Context context = this.context;
        String downloadUri = downloadItem.uri.toString();

        context.startService(o_2.i(context, ExoDownloadService.class, "com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD", false).putExtra("content_id", downloadUri));
    }


    /**
     * Rebuilds the published list from the map's values. Order follows HashMap iteration, so it is
     * not stable across changes.
     */
    public final void refreshDownloadItems() {
        MutableLiveData<List<DownloadItem>> mutableLiveData = this.downloadItems;
        Map<Uri, e_2> downloads = this.downloads;
        Intrinsics.checkNotNullParameter(downloads, "<this>");

        // Turn the map entries into a list of key/value pairs
        Iterable pairs;
        // An empty map, and a map whose iterator yields nothing, both use ye.h_2.p as the pairs.
        if (downloads.size() != 0) {
            Iterator<Map.Entry<Uri, e_2>> entries = downloads.entrySet().iterator();
            if (entries.hasNext()) {
                Map.Entry<Uri, e_2> first = entries.next();
                if (!entries.hasNext()) {
                    pairs = pc.e_2.k(new xe.e_2<>(first.getKey(), first.getValue()));
                } else {
                    ArrayList pairList = new ArrayList<>(downloads.size());
                    pairList.add(new xe.e_2(first.getKey(), first.getValue()));
                    do {
                        Map.Entry<Uri, e_2> entry = entries.next();
                        pairList.add(new xe.e_2(entry.getKey(), entry.getValue()));
                    } while (entries.hasNext());
                    pairs = pairList;
                }
            } else {
                pairs = ye.h_2.p;
            }
        } else {
            pairs = ye.h_2.p;
        }
        ArrayList arrayList = new ArrayList(ye.c_2.q(pairs, 10));
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            arrayList.add((e_2) ((xe.e_2) it.next()).q);
        }
        mutableLiveData.j(q2.d_2.h(arrayList));
    }
}
