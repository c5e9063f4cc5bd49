package com.selmetec.dls.features.offlinevideo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.selmetec.iss.R;

import java.util.List;

import app.instrument.InstrumentManager;

/**
 * Runs the downloads of archived sessions in the foreground, through the download manager that
 * InstrumentManager builds; its notification opens the downloads screen.
 */
public class ExoDownloadService extends DownloadService {
    public static final int FOREGROUND_NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "download_channel";

    public ExoDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID,
                R.string.exo_download_notification_channel_name, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        InstrumentManager.initHelper.initialize(this);
        return InstrumentManager.actionsManager;
    }

    @Override
    protected Scheduler getScheduler() {
        // Downloads resume only while the app runs; no job scheduler restarts them.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MyDownloadsActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return InstrumentManager.initHelper.getDownloadChannel(this).buildProgressNotification(this,
                android.R.drawable.stat_sys_download, contentIntent, null, downloads);
    }
}
