package com.selmetec.dls.features.offlinevideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding2.ViewDownloadingBinding;
import app.calendar2.DayClickListener;
import app.course.ClickHandler;
import app.download.DownloadItem;
import schedule.ActionClickListener;

/**
 * The running download above the downloads list: its name, state, progress and the resume, pause
 * and cancel buttons. UiStateObserver (kind 11) fills it from the tracker's pending download.
 */
public final class DownloadingView extends LinearLayout {
    public static final int INITIAL_VALUE = 0;

    public DownloadItem myDownload;
    public final ViewDownloadingBinding binding;

    public DownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewDownloadingBinding.inflate(LayoutInflater.from(context), this);
    }

    public ViewDownloadingBinding getBinding() {
        return binding;
    }

    /**
     * Resume hands the shown download to onDownloadClick, pause to onDownloadSelected and cancel to
     * onCancelDownload.
     */
    public void setListener(DownloadListener listener) {
        binding.resumeButton.setOnClickListener(new ClickHandler(listener, this, 2));
        binding.pauseButton.setOnClickListener(new DayClickListener(listener, this, 2));
        binding.cancelButton.setOnClickListener(new ActionClickListener(listener, this, 1));
    }

    public interface DownloadListener {
        void onDownloadClick(DownloadItem downloadItem);

        void onDownloadSelected(DownloadItem downloadItem);

        void onCancelDownload(DownloadItem downloadItem);
    }
}
