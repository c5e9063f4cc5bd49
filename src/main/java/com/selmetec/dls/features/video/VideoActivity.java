package com.selmetec.dls.features.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.selmetec.iss.R;

import java.io.File;
import java.util.ArrayList;

import app.base.ApiResult;
import app.base.NetworkLoader;
import app.binding2.VideoBinding;
import app.binding2.VideoControlsBinding;
import app.calendar.ClickActionListener;
import app.calendar.ClickDispatcher;
import app.calendar.ClickHandler;
import app.calendar.SecondaryClickActionListener;
import app.coursedetails.ItemClickListener;
import app.finance2.FinanceClickHandler;
import download.DownloadController;
import player.VideoPlaybackController;
import retrofit2.Response;
import ui.BaseActivity;
import video.FullscreenVisibilityListener;
import video.LogWatchedSessionTask;
import video.PlaybackSpeedAdapter;
import video.PlaybackSpeedSelectListener;
import video.SingleItemCastLoader;
import video.VideoCallbacks;
import video.VideoClickListener;
import video.VideoParams;
import video.VideoVisibilityListener;
import videodownload.UnitVideoFilesLoader;
import videodownload.VideoDownloadLoader;
import videodownload.VideoFile;
import videodownload.VideoFileAdapter;

/**
 * The archive and course video player: the URIs of VideoParams one at a time with previous / next,
 * playback speed, fit / zoom, cast, the watched log, and the unit's extra video files, downloaded
 * and then played.
 */
public class VideoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;
    public static final String EXTRA_VIDEO_PARAMS = "com.selmetec.iss_extra_video_params";

    public VideoBinding binding;
    public VideoControlsBinding controlsBinding;
    public VideoParams videoParams;
    public ExoPlayer player;
    public CastPlayer castPlayer;
    public CastContext castContext;
    public VideoCallbacks castStateListener;
    public VideoPlaybackController playbackController;
    public DownloadController downloadController;
    public VideoFileAdapter videoFileAdapter;
    public boolean isCasting;
    public boolean watchedLogged;
    public int multipleVideosPosition;
    public long playbackPosition;
    private String currentUri;

    public static void start(Context context, VideoParams params) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoParams = getIntent().getParcelableExtra(EXTRA_VIDEO_PARAMS);
        binding = VideoBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        controlsBinding = VideoControlsBinding.bind(binding.root);
        if (actionBar != null) {
            actionBar.hide();
        }

        ArrayList<PlaybackParameters> speeds = new ArrayList<>();
        for (float speed : new float[]{0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f}) {
            speeds.add(new PlaybackParameters(speed));
        }
        PlaybackSpeedAdapter speedAdapter = new PlaybackSpeedAdapter(speeds, 0);
        controlsBinding.speedList.setAdapter(speedAdapter);
        controlsBinding.speedList.setOnItemClickListener(new PlaybackSpeedSelectListener(speedAdapter, this));
        controlsBinding.speedText.setOnClickListener(new VideoClickListener(this, 0));
        controlsBinding.zoomButton.setOnClickListener(new VideoClickListener(this, 1));
        controlsBinding.fitButton.setOnClickListener(new FinanceClickHandler(this, 10));
        controlsBinding.previousButton.setOnClickListener(new ClickActionListener(this, 12));
        controlsBinding.nextButton.setOnClickListener(new ClickHandler(this, 7));
        controlsBinding.replayButton.setOnClickListener(new SecondaryClickActionListener(this, 9));
        controlsBinding.optionsButton.setOnClickListener(new ClickDispatcher(this, 15));

        // Previous and next exist only for several URIs; playVideo enables them by position.
        boolean several = videoParams.uris.size() > 1;
        controlsBinding.previousButton.setVisibility(several ? View.VISIBLE : View.GONE);
        controlsBinding.nextButton.setVisibility(several ? View.VISIBLE : View.GONE);

        videoFileAdapter = new VideoFileAdapter(getViewModel().videoFiles, 0);
        controlsBinding.optionsList.setAdapter(videoFileAdapter);
        controlsBinding.optionsList.setOnItemClickListener(new ItemClickListener(this, 5));
        downloadController = new DownloadController(this, new DownloadController.Listener() {
            @Override
            public void onDownloadFinished(File file) {
                if (file != null) {
                    playFile(file);
                } else {
                    Toast.makeText(VideoActivity.this, R.string.video_download_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        loadVideoFiles();

        binding.playerView.setControllerVisibilityListener(new VideoVisibilityListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this));

        castContext = CastContext.getSharedInstance(this);
        castPlayer = new CastPlayer(castContext);
        castStateListener = new VideoCallbacks(this, 1);
        castContext.addCastStateListener(castStateListener);
    }

    /** The unit's extra video files, listed under the options button, for a named stream only. */
    public void loadVideoFiles() {
        final String streamName = videoParams.streamName;
        controlsBinding.optionsButton.setVisibility(View.GONE);
        if (streamName == null || streamName.isEmpty()) {
            return;
        }
        LoaderManager.getInstance(this).initLoader(0, null, new NetworkLoader.ResultCallback<ArrayList<VideoFile>>() {
            @NonNull
            @Override
            public Loader<Response<ApiResult<ArrayList<VideoFile>>>> onCreateLoader(int id, Bundle args) {
                return new UnitVideoFilesLoader(VideoActivity.this, streamName);
            }

            @Override
            public void showError(String errorMessage) {
            }

            @Override
            public void onSuccess(ArrayList<VideoFile> videoFiles) {
                getViewModel().videoFiles.clear();
                getViewModel().videoFiles.addAll(videoFiles);
                videoFileAdapter.notifyDataSetChanged();
                controlsBinding.optionsButton.setVisibility(videoFiles.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    public VideoFilesViewModel getViewModel() {
        return new ViewModelProvider(this).get(VideoFilesViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        playVideo(currentUri != null ? currentUri : videoParams.uris.get(multipleVideosPosition));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
        }
        releasePlayer();
        if (playbackController != null) {
            playbackController.release();
        }
    }

    @Override
    public void onDestroy() {
        castContext.removeCastStateListener(castStateListener);
        castPlayer.release();
        downloadController.finish();
        super.onDestroy();
    }

    /** Plays the URI from playbackPosition, locally or on the cast device while casting. */
    public void playVideo(String uri) {
        currentUri = uri;
        MediaItem mediaItem = MediaItem.fromUri(uri);
        SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        player = simpleExoPlayer;
        simpleExoPlayer.addListener(new Player.Listener() {
            // The replay button comes up once the video has ended or failed.
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    controlsBinding.replayButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                controlsBinding.replayButton.setVisibility(View.VISIBLE);
            }
        });
        simpleExoPlayer.setMediaItem(mediaItem, playbackPosition);
        simpleExoPlayer.prepare();
        simpleExoPlayer.setPlayWhenReady(!isCasting);
        if (!isCasting) {
            binding.playerView.setPlayer(simpleExoPlayer);
        }
        controlsBinding.placeholderView.setVisibility(View.GONE);
        controlsBinding.previousButton.setEnabled(multipleVideosPosition > 0);
        controlsBinding.nextButton.setEnabled(multipleVideosPosition < videoParams.uris.size() - 1);
        playbackController = new VideoPlaybackController(castPlayer, new SingleItemCastLoader(this, mediaItem));
        if (!watchedLogged && videoParams.sessionId != 0) {
            watchedLogged = true;
            new LogWatchedSessionTask(getApplicationContext()).execute(new Integer[]{videoParams.sessionId});
        }
    }

    public void playFile(File file) {
        releasePlayer();
        if (playbackController != null) {
            playbackController.release();
        }
        playbackPosition = 0L;
        controlsBinding.optionsList.setVisibility(View.GONE);
        playVideo(Uri.fromFile(file).toString());
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Starts a video file's download by loader: the finished file is then played. */
    public class DownloadCallbacks implements LoaderManager.LoaderCallbacks<File> {
        @NonNull
        @Override
        public Loader<File> onCreateLoader(int id, Bundle args) {
            return new VideoDownloadLoader(VideoActivity.this, args.getString("arg_file_url"), args.getString("arg_file_name"));
        }

        @Override
        public void onLoadFinished(@NonNull Loader<File> loader, File file) {
            if (file != null) {
                playFile(file);
            } else {
                Toast.makeText(VideoActivity.this, R.string.video_download_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<File> loader) {
        }
    }

    /** Keeps the unit's extra video files across configuration changes. */
    public static final class VideoFilesViewModel extends ViewModel {
        public final ArrayList<VideoFile> videoFiles = new ArrayList<>();
    }
}
