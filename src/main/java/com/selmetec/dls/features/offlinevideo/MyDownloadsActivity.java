package com.selmetec.dls.features.offlinevideo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;

import app.download.DownloadItem;
import app.download.DownloadTracker;
import app.download.MyDownloadAdapter;
import app.instrument.InstrumentManager;
import app.observers.ScreenObserver;
import app.observers2.UiStateObserver;
import app.viewbinding.NotesBinding;
import ui.BaseActivity;

/**
 * My downloads (grid 106 and the login screen's offline button; runs without a login): the running
 * download with pause, resume and cancel, and the finished and failed downloads to play, retry or
 * delete.
 */
public class MyDownloadsActivity extends BaseActivity implements MyDownloadAdapter.DownloadActionListener, DownloadingView.DownloadListener {
    public static final int DEFAULT_VALUE = 0;

    public NotesBinding binding;
    public MyDownloadAdapter adapter;
    public DownloadTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotesBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        tracker = InstrumentManager.getTrackerManager(this);
        adapter = new MyDownloadAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.downloadingView.setListener(this);
        tracker.downloadItemsLiveData.observe(this, new ScreenObserver(this, 6));
        tracker.pendingItemsLiveData.observe(this, new UiStateObserver(this, 11));
        tracker.refreshDownloadItems();
    }

    /** The retry button of a failed download: the same request is added again. */
    @Override
    public void onPlayClick(DownloadItem downloadItem) {
        Download download = tracker.downloads.get(downloadItem.uri);
        if (download != null) {
            DownloadService.sendAddDownload(this, ExoDownloadService.class, download.request, true);
        }
    }

    @Override
    public void onDeleteClick(DownloadItem downloadItem) {
        tracker.removeDownload(downloadItem);
    }

    /** Resume: the download's stop reason is cleared. */
    @Override
    public void onDownloadClick(DownloadItem downloadItem) {
        DownloadService.sendSetStopReason(this, ExoDownloadService.class, downloadItem.uri.toString(), Download.STOP_REASON_NONE, false);
    }

    /** Pause: the download is stopped until it is resumed. */
    @Override
    public void onDownloadSelected(DownloadItem downloadItem) {
        DownloadService.sendSetStopReason(this, ExoDownloadService.class, downloadItem.uri.toString(), 1, false);
    }

    @Override
    public void onCancelDownload(DownloadItem downloadItem) {
        tracker.removeDownload(downloadItem);
    }
}
