/*
 * Keeps a map of ExoPlayer downloads keyed by request URI and publishes it to the UI as LiveData
 * lists. The constructor registers the tracker as a DownloadManager listener, then fills the map
 * from the download index. Each onDownloadChanged or onDownloadRemoved callback updates the map
 * and the single-item pending list, then refreshDownloadItems rebuilds the full list from the map.
 * Removal goes through the download service, and the map only changes when that change comes back
 * as a callback. LiveData.setValue requires the main thread, so every path that publishes must run
 * there.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmetec.dls.features.offlinevideo.ExoDownloadService;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTracker implements DownloadManager.Listener {
    /**
     * The application context, so the tracker does not keep an activity alive.
     */
    public final Context context;
    /**
     * Holds every download from the index at construction; after that, callbacks keep only
     * completed and failed downloads in it.
     */
    public final HashMap<Uri, Download> downloads;
    public final DownloadIndex downloadIndex;
    public final DownloadManager downloadManager;
    public LiveData<List<DownloadItem>> downloadItemsLiveData;

    /**
     * Replaced with a new list, in HashMap iteration order, on each refresh, and holds no value
     * until the first refresh.
     */
    public final MutableLiveData<List<DownloadItem>> downloadItems;
    public final HttpDataSource.Factory dataSourceFactory;

    public LiveData<List<DownloadItem>> pendingItemsLiveData;
    /**
     * Holds either an empty list or a single item: the download whose latest change left it in a
     * non-final state.
     */
    public final MutableLiveData<List<DownloadItem>> pendingItems;


    public DownloadTracker(Context context, HttpDataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        this.dataSourceFactory = dataSourceFactory;
        this.downloadManager = downloadManager;
        this.context = context.getApplicationContext();
        downloads = new HashMap<>();
        DownloadIndex index = downloadManager.getDownloadIndex();
        Intrinsics.checkNotNullExpressionValue(index, "downloadManager.downloadIndex");
        this.downloadIndex = index;

        downloadManager.addListener(this);
        try {
            // An empty state array puts no filter on state, so the cursor returns every stored
            // download whatever its state.
            DownloadCursor downloadsCloseable = this.downloadIndex.getDownloads(new int[0]);
            try {
                DownloadCursor cursor = downloadsCloseable;
                while (cursor.moveToNext()) {
                    Download download = cursor.getDownload();
                    Uri uri = download.request.uri;
                    Intrinsics.checkNotNullExpressionValue(uri, "download.request.uri");
                    downloads.put(uri, download);
                }
            } catch (Throwable th) {
                // Close the cursor with the failure attached, then rethrow it
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(downloadsCloseable, th);
                    throw th2;
                }
            }
            // A null cause closes the cursor normally after the loop completes.
            CloseableKt.closeFinally(downloadsCloseable, null);
        } catch (IOException e) {
            // A failed query leaves the map with whatever rows were read before the failure, and
            // construction continues.
            Log.w("DownloadTracker", "Failed to query downloads", e);
        }

        downloadItems = new MutableLiveData<>();
        downloadItemsLiveData = downloadItems;
        pendingItems = new MutableLiveData<>();
        pendingItemsLiveData = pendingItems;
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {

    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean value) {

    }

    @Override
    public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean value) {

    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exception) {
        Intrinsics.checkNotNullParameter(download, "download");

        int state = download.state;
        // In ExoPlayer's Download constants, 3 is completed and 4 is failed. For example, a
        // download reported at state 2 and 40% is removed from the map and becomes the pending
        // item; when it reaches state 3 it goes back into the map and pending is cleared.
        if (state == 3 || state == 4) {
            Uri uri = download.request.uri;
            Intrinsics.checkNotNullExpressionValue(uri, "download.request.uri");
            downloads.put(uri, download);
            pendingItems.setValue(Collections.<DownloadItem>emptyList());
        } else {
            downloads.remove(download.request.uri);
            // A download that is queued, running, stopped or being removed is the pending one.
            pendingItems.setValue(Collections.singletonList(toDownloadItem(download)));
        }
        // Rebuilds the full list after every change, so both LiveData values are set on each
        // callback.
        refreshDownloadItems();
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int value) {


    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        Intrinsics.checkNotNullParameter(download, "download");

        // Clears pending as well, because a removed download cannot still be in progress.
        downloads.remove(download.request.uri);
        pendingItems.setValue(Collections.<DownloadItem>emptyList());
        refreshDownloadItems();
    }

    public final void removeDownload(DownloadItem downloadItem) {
        Context context = this.context;
        String downloadUri = downloadItem.uri.toString();

        // The URI string is passed as the download id, matching the requests built by
        // StartDownloadCallback, whose id is the URI. Passing false asks the service not to run in
        // the foreground.
        context.startService(DownloadService.buildRemoveDownloadIntent(context, ExoDownloadService.class, downloadUri, false));
    }


    public final void refreshDownloadItems() {
        MutableLiveData<List<DownloadItem>> mutableLiveData = this.downloadItems;
        Map<Uri, Download> downloads = this.downloads;
        Intrinsics.checkNotNullParameter(downloads, "<this>");

        // Turn the map entries into a list of key/value pairs
        Iterable pairs;
        // An empty map, and a map whose iterator yields nothing, both use an empty list as the pairs.
        if (downloads.size() != 0) {
            Iterator<Map.Entry<Uri, Download>> entries = downloads.entrySet().iterator();
            if (entries.hasNext()) {
                Map.Entry<Uri, Download> first = entries.next();
                if (!entries.hasNext()) {
                    pairs = CollectionsKt.listOf(new Pair<>(first.getKey(), first.getValue()));
                } else {
                    ArrayList pairList = new ArrayList<>(downloads.size());
                    pairList.add(new Pair(first.getKey(), first.getValue()));
                    do {
                        Map.Entry<Uri, Download> entry = entries.next();
                        pairList.add(new Pair(entry.getKey(), entry.getValue()));
                    } while (entries.hasNext());
                    pairs = pairList;
                }
            } else {
                pairs = CollectionsKt.emptyList();
            }
        } else {
            pairs = CollectionsKt.emptyList();
        }
        // collectionSizeOrDefault presizes the list to the pair count, or to 10 when the size is
        // not known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            arrayList.add(toDownloadItem((Download) ((Pair) it.next()).getSecond()));
        }
        mutableLiveData.setValue(arrayList);
    }

    /**
     * The row of a download: its URI, the name given as the request's data, its percentage and state.
     */
    public static DownloadItem toDownloadItem(Download download) {
        // The name is the UTF-8 decoding of the request data, which StartDownloadCallback fills
        // with the content id. The int cast truncates the percentage, so 99.7 becomes 99.
        return new DownloadItem(download.request.uri, Util.fromUtf8Bytes(download.request.data),
                (int) download.getPercentDownloaded(), download.state);
    }
}
