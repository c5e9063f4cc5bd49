package app.tellezo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.selmetec.iss.R;

import java.io.IOException;
import java.util.List;

import app.archive.StreamResponse;
import app.archive.VideoSession;
import app.base.ApiResult;
import app.base.WebApiManager;
import app.download.DownloadTracker;
import app.download.StartDownloadCallback;
import app.instrument.InstrumentManager;
import retrofit2.Response;

/**
 * The download button of an archive row: fetches the session's stream, prepares a DownloadHelper
 * for its first URI and hands it to StartDownloadCallback, which starts the download service.
 */
public final class DutyListAdapter implements View.OnClickListener {
    public final SessionsAdapter.SessionViewHolder holder;
    public final SessionsAdapter.SessionListener listener;
    public final VideoSession session;

    public DutyListAdapter(SessionsAdapter.SessionViewHolder holder, SessionsAdapter.SessionListener listener, VideoSession session) {
        this.holder = holder;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        final WebApiManager manager = WebApiManager.getInstance(context);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        holder.downloadButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        AppExecutors.networkIO.execute(new Runnable() {
            @Override
            public void run() {
                final String uri = loadStreamUri(manager);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startDownload(context, uri);
                    }
                });
            }
        });
    }

    /**
     * The first of the session's video URIs (primary, then fallback, then the single one), or null.
     */
    public String loadStreamUri(WebApiManager manager) {
        try {
            Response<ApiResult<StreamResponse>> response = manager.getWebApi()
                    .getArchiveVideoSessionStream("LiveClassServis.getDataForLiveClassView", "", manager.getSavedKey(), 1, session.id, session.classId)
                    .execute();
            ApiResult<StreamResponse> body = response.body();
            StreamResponse stream = body != null ? body.data : null;
            if (stream == null) {
                return null;
            }
            List<String> streams = stream.getStreams();
            if (streams == null || streams.isEmpty()) {
                streams = stream.getFallbackStreams();
            }
            return streams != null && !streams.isEmpty() ? streams.get(0) : stream.getStream();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void startDownload(Context context, String uri) {
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);
        if (uri == null) {
            Toast.makeText(context, R.string.video_archive_download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadTracker tracker = InstrumentManager.getTrackerManager(context);
        DownloadHelper helper = DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri),
                new DefaultRenderersFactory(context), tracker.dataSourceFactory);
        helper.prepare(new StartDownloadCallback(tracker, helper, session.name));
        Toast.makeText(context, R.string.video_archive_download_started, Toast.LENGTH_SHORT).show();
    }
}
