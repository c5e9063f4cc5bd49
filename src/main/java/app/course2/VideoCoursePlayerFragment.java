/*
 * Plays one course video in an ExoPlayer view, with an optional subtitle track, and records how
 * long playback stayed ready so it can mark the video as watched. The video comes from the
 * fragment arguments: a unit, a single element or a repository item, in that order of preference.
 * onStart builds a fresh player through initializePlayer, and onStop saves the play flag, window
 * and position, then releases it, so each start resumes where the last stop left off. The
 * fullscreen state lives in an activity-scoped view model flag that the button toggles and that
 * onVisibilityChange reads when the controls hide.
 */
package app.course2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmetec.dls.features.videocourse.VideoCourseViewModel;
import com.selmetec.iss.R;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.base.BaseFragment;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;


import com.google.android.exoplayer2.metadata.Metadata;

import app.model2.CourseElement;
import app.model2.Unit;

import app.observers.UiStateObserver;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import app.model.RepositoryItem;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoSize;

public class VideoCoursePlayerFragment
        extends BaseFragment
        implements PlayerControlView.VisibilityListener, View.OnSystemUiVisibilityChangeListener, View.OnClickListener {

    /**
     * Value of the system UI visibility when no flags are set, the case onSystemUiVisibilityChange
     * reacts to.
     */
    public static final int NO_FLAGS = 0;
    /**
     * True while playback is in the ready state and readyStartTime holds the start of the current
     * interval.
     */
    public boolean isTimerRunning = false;
    /**
     * Whole seconds of ready-state playback summed across intervals. onStop compares this with
     * half the duration.
     */
    public int watchedSeconds = 0;
    /**
     * Elapsed-realtime milliseconds at which the current ready interval began. Only meaningful
     * while isTimerRunning is true.
     */
    public long readyStartTime = 0L;
    public Unit unit;
    public CourseElement element;
    public RepositoryItem repositoryElement;
    public TextView moduleNameView;
    public TextView unitNameView;
    public ImageButton reloadButton;
    public ImageButton subtitleButton;
    public PlayerView playerView;
    public ImageButton fullscreenButton;
    /**
     * Survives view recreation because the instance is retained, so onViewCreated restores the
     * subtitle view's visibility from it.
     */
    public boolean subtitlesEnabled = false;
    public CourseElement subtitleElement;
    public DefaultDataSourceFactory dataSourceFactory;
    public SimpleExoPlayer player;
    public VideoCourseViewModel videoCourseViewModel;
    public String moduleName;
    public String unitTitle;
    public boolean playWhenReady;
    /**
     * Window index, position and flag saved in onStop or on reload and consumed by
     * initializePlayer. A position is kept only when the window was not dynamic.
     */
    public int resumeWindow;
    public long resumePosition;
    public boolean haveResumePosition;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes, so watchedSeconds, the resume fields
        // and subtitlesEnabled are not reset when the activity is recreated.
        this.setRetainInstance(true);
        this.getResources().getBoolean(R.bool.isTablet);
        this.watchedSeconds = 0;
        // Requires arguments to be present. A unit takes priority, then a single element, then a
        // repository item.
        final Unit argUnit = (Unit) this.getArguments().getSerializable("arg_unit");
        this.unit = argUnit;
        final String title;
        if (argUnit != null) {
            CourseElement subtitle = null;
            CourseElement video = null;
            // The first video element is used unless one is marked as preferred.
            for (final CourseElement candidate : argUnit.elements) {
                if (candidate.type != 1) {
                    continue;
                }
                if (video == null) {
                    video = candidate;
                }
                if (candidate.preferred) {
                    video = candidate;
                    break;
                }
            }
            this.element = video;
            // Takes the first element with mediaKind 0 as the subtitle, independent of which video
            // was picked. With no match, the subtitle button stays hidden.
            for (final CourseElement candidate : this.unit.elements) {
                if (candidate.mediaKind == 0) {
                    subtitle = candidate;
                    break;
                }
            }
            this.subtitleElement = subtitle;
            this.moduleName = this.getArguments().getString("arg_module_name");
            title = this.unit.name;
        } else if ((this.element = (CourseElement) this.getArguments().getSerializable("arg_element")) != null) {
            this.moduleName = this.getString(R.string.video_course_element);
            title = this.element.name;
        } else {
            // Reached only with no unit and no element. The repository item then supplies both the
            // title and, later, the playback path.
            this.repositoryElement = (RepositoryItem) this.getArguments().getParcelable("arg_repository_element");
            this.moduleName = this.getString(R.string.video_course_repository);
            title = this.repositoryElement.name;
        }
        this.unitTitle = title;
        this.playWhenReady = true;
        // One factory is shared by the video and subtitle sources in both initializePlayer and the
        // reload path. Its user agent is built from the app name.
        this.dataSourceFactory = new DefaultDataSourceFactory(
                this.getContext(),
                Util.getUserAgent(this.getContext(), this.getString(R.string.app_name))
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated has looked up subtitleButton. Shows it only when a subtitle
        // element was found.
        this.subtitleButton.setVisibility((this.subtitleElement != null) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Builds a new player on every start, because onStop releases the previous one and sets
        // the field to null.
        this.initializePlayer();
    }

    @Override
    public void onStop() {
        // Passes a non-ready state to the listener so a running ready interval is closed and added
        // to watchedSeconds before the threshold check below.
        this.playerListener.onPlaybackStateChanged(4);
        // Halves the millisecond duration and converts it to seconds in one division. For example,
        // 600000 ms gives 300. A zero or negative result skips marking.
        final int halfDuration = (int) (((SimpleExoPlayer) this.player).getDuration() / 2000L);
        final Unit unit = this.unit;
        if (unit != null) {
            final CourseElement element = this.element;
            // The element counts as watched once at least half of its duration was played.
            if (element != null && !element.watched && halfDuration > 0 && halfDuration <= this.watchedSeconds) {
                // For a unit that is not opened and holds exactly one video element, its id is
                // added to the view model's expanded-group set. The same set instance is then
                // written back.
                if (!unit.isOpened()) {
                    int videoCount = 0;
                    for (final CourseElement candidate : this.unit.elements) {
                        if (candidate.type == 1) {
                            ++videoCount;
                        }
                    }
                    if (videoCount == 1) {
                        final HashSet<Integer> set = (HashSet<Integer>) this.videoCourseViewModel.getExpandedGroupsLiveData().getValue();
                        set.add(this.unit.id);
                        this.videoCourseViewModel.getExpandedGroupsLiveData().setValue(set);
                    }
                }
                // Runs an asynchronous task with the element id. It happens only once per fragment
                // lifetime, since the check requires the element not to be marked watched yet.
                new MarkWatchedTask(getContext())
                        .execute(new Integer[]{Integer.valueOf(this.element.id)});
            }
        }
        if (this.player != null) {
            // Captures the play flag before release so the next initializePlayer restores playing
            // or paused.
            this.playWhenReady = ((SimpleExoPlayer) this.player).getPlayWhenReady();
            this.haveResumePosition = false;
            final Timeline timeline = ((SimpleExoPlayer) this.player).getCurrentTimeline();
            if (timeline != null) {
                final Timeline.Window window = timeline.getWindow(
                        this.resumeWindow = ((BasePlayer) this.player).getCurrentWindowIndex(), new Timeline.Window()
                );
                // Dynamic windows get no resume position. Non-seekable ones store the
                // unknown-position marker instead of the current position.
                if (!window.isDynamic) {
                    this.haveResumePosition = true;
                    this.resumePosition = (window.isSeekable ? ((SimpleExoPlayer) this.player).getCurrentPosition() : -9223372036854775807L);
                }
            }
            ((SimpleExoPlayer) this.player).removeListener(this.playerListener);
            ((SimpleExoPlayer) this.player).release();
            this.player = null;
            this.playerView.setPlayer(null);
        }
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.player_controls_subtitle_button: {
                this.subtitlesEnabled = !this.subtitlesEnabled;
                // Mutates the drawable before tinting so the tint does not spread to other users
                // of the same shared drawable state. The primary colour marks subtitles as on,
                // white as off.
                final Drawable mutate = DrawableCompat.wrap(this.subtitleButton.getDrawable().mutate());
                if (subtitlesEnabled) {
                    mutate.setTint(ContextCompat.getColor(this.getContext(), R.color.dls_primary));
                    this.playerView.getSubtitleView().setVisibility(View.VISIBLE);
                } else {
                    mutate.setTint(ContextCompat.getColor(this.getContext(), R.color.total_white));
                    this.playerView.getSubtitleView().setVisibility(View.GONE);
                }
                this.subtitleButton.setImageDrawable(mutate);
                break;
            }

            case R.id.player_controls_fullscreen_button: {
                // Flips the activity-scoped flag. The value must be non-null, because it is
                // unboxed here and in onVisibilityChange.
                this.videoCourseViewModel.getFlagLiveData().setValue(!(Boolean) this.videoCourseViewModel.getFlagLiveData().getValue());
                break;
            }

            case R.id.player_controls_reload_button: {
                // After a stop the player is null, so a reload simply builds a new one like
                // onStart does.
                if (this.player == null) {
                    this.initializePlayer();
                } else {
                    // Records the current window and position the same way onStop does. The values
                    // stay in the fields for a later initializePlayer.
                    this.haveResumePosition = false;
                    final Timeline timeline = ((SimpleExoPlayer) this.player).getCurrentTimeline();
                    if (timeline != null) {
                        final Timeline.Window window = timeline.getWindow(
                                this.resumeWindow = ((BasePlayer) this.player).getCurrentWindowIndex(), new Timeline.Window()
                        );
                        if (!window.isDynamic) {
                            this.haveResumePosition = true;
                            this.resumePosition = (window.isSeekable ? ((SimpleExoPlayer) this.player).getCurrentPosition() : -9223372036854775807L);
                        }
                    }

                    ((SimpleExoPlayer) this.player).setPlayWhenReady(this.playWhenReady);
                    // Prefers the course element's link. Otherwise uses the repository item's
                    // path, which then must be present.
                    final String url = (this.element != null) ? this.element.link : this.repositoryElement.path;
                    final DefaultDataSourceFactory dataSourceFactory = this.dataSourceFactory;
                    final DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                    final DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                    final DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                    final MediaItem mediaEntry = MediaItem.fromUri(url);
                    Objects.requireNonNull(mediaEntry.playbackProperties);
                    final Object tag = mediaEntry.playbackProperties.tag;
                    // Progressive source with default DRM and error policies. The loader checks
                    // whether to keep loading every 1048576 bytes (1 MiB).
                    MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors).setDrmSessionManager(drmProvider.get(mediaEntry))
                            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaEntry);
                    final CourseElement subtitleElement = this.subtitleElement;
                    if (subtitleElement != null) {
                        // Declares a WebVTT track with language tag "sr" and selection flag 1.
                        final MediaItem.Subtitle subtitleTrack = new MediaItem.Subtitle(Uri.parse(subtitleElement.link), "text/vtt", "sr", 1);
                        final DefaultDataSourceFactory subtitleFactory = this.dataSourceFactory;
                        Objects.requireNonNull(subtitleFactory);
                        final DefaultLoadErrorHandlingPolicy subtitlePolicy = new DefaultLoadErrorHandlingPolicy();
                        // Load errors on the subtitle end that stream instead of failing playback.
                        // The 50000 is passed as the sample's duration.
                        final SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(subtitleFactory).setLoadErrorHandlingPolicy(subtitlePolicy)
                                .setTreatLoadErrorsAsEndOfStream(true).createMediaSource(subtitleTrack, 50000L);
                        // Merges the video and subtitle sources so they play side by side as one
                        // timeline.
                        mediaSource = new MergingMediaSource(mediaSource, subtitleSource);
                    }
                    final SimpleExoPlayer standardPlayer = (SimpleExoPlayer) this.player;
                    final List singletonList = Collections.singletonList(mediaSource);
                    // Passing false keeps the player's current window and position, so reload
                    // continues from where the failed source stood.
                    standardPlayer.setMediaSources(singletonList, false);
                    standardPlayer.prepare();
                }
                // Hides the retry button that onPlayerError showed, whichever reload path ran.
                this.reloadButton.setVisibility(View.GONE);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_course_player;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // Listens on the fragment root so that system bars becoming visible also bring up the
        // player controls.
        view.setOnSystemUiVisibilityChangeListener(this);
        this.playerView = (PlayerView) view.findViewById(R.id.video_course_simple_exo_player_view);
        this.playerView.setErrorMessageProvider(new PlayerErrorMessageProvider(this));
        this.playerView.setControllerVisibilityListener(this);
        this.playerView.getSubtitleView().setVisibility((!this.subtitlesEnabled ? View.GONE : View.VISIBLE));
        // The control widgets are looked up inside the player view, where its controller layout
        // places them, rather than in the fragment root.
        this.moduleNameView = (TextView) this.playerView.findViewById(R.id.player_controls_module_name);
        this.unitNameView = (TextView) this.playerView.findViewById(R.id.player_controls_unit_name);
        this.fullscreenButton = (ImageButton) this.playerView.findViewById(R.id.player_controls_fullscreen_button);
        this.fullscreenButton.setOnClickListener(this);
        this.subtitleButton = (ImageButton) this.playerView.findViewById(R.id.player_controls_subtitle_button);
        this.subtitleButton.setOnClickListener(this);
        this.reloadButton = (ImageButton) this.playerView.findViewById(R.id.player_controls_reload_button);
        this.reloadButton.setOnClickListener(this);
        this.moduleNameView.setText(this.moduleName);
        this.unitNameView.setText(this.unitTitle);
        (this.videoCourseViewModel = new ViewModelProvider(this.getActivity()).get(VideoCourseViewModel.class)).getFlagLiveData()
                .observe(getViewLifecycleOwner(), new UiStateObserver(this, 8));
    }

    @Override
    public void onVisibilityChange(final int visibility) {
        // Hides the system bars again when the controls disappear in fullscreen.
        if (visibility == View.GONE && (Boolean) this.videoCourseViewModel.getFlagLiveData().getValue()) {
            this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(final int visibility) {
        // Zero means no system UI flags are set, so the bars are showing. The controller is shown
        // alongside them.
        if (visibility == 0) {
            this.playerView.showController();
        }
    }

    public final void initializePlayer() {
        // Builds a new player each call. Callers invoke it only when the field is null, either at
        // start or on reload after a stop.
        this.player = new SimpleExoPlayer.Builder(getContext()).build();
        // Seeking happens before the sources are set. setMediaSources later passes resetPosition
        // as false whenever a resume position exists, so this seek is kept.
        if (this.haveResumePosition) {
            // -9223372036854775807L marks an unknown position.
            if (this.resumePosition == -9223372036854775807L) {
                ((BasePlayer) this.player).seekTo(this.resumeWindow, -9223372036854775807L);
            } else {
                ((SimpleExoPlayer) this.player).seekTo(this.resumeWindow, this.resumePosition);
            }
        }
        ((SimpleExoPlayer) this.player).setPlayWhenReady(this.playWhenReady);
        final String url = (this.element != null) ? this.element.link : this.repositoryElement.path;
        final DefaultDataSourceFactory dataSourceFactory = this.dataSourceFactory;
        final DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        final DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        final DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        final MediaItem mediaEntry = MediaItem.fromUri(url);
        Objects.requireNonNull(mediaEntry.playbackProperties);
        final Object tag = mediaEntry.playbackProperties.tag;
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors).setDrmSessionManager(drmProvider.get(mediaEntry))
                .setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaEntry);
        final CourseElement subtitleElement = this.subtitleElement;
        if (subtitleElement != null) {
            final MediaItem.Subtitle subtitleTrack = new MediaItem.Subtitle(Uri.parse(subtitleElement.link), "text/vtt", "sr", 1);
            final DefaultDataSourceFactory subtitleFactory = this.dataSourceFactory;
            Objects.requireNonNull(subtitleFactory);
            final DefaultLoadErrorHandlingPolicy subtitlePolicy = new DefaultLoadErrorHandlingPolicy();
            final SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(subtitleFactory).setLoadErrorHandlingPolicy(subtitlePolicy)
                    .setTreatLoadErrorsAsEndOfStream(true).createMediaSource(subtitleTrack, 50000L);
            mediaSource = new MergingMediaSource(mediaSource, subtitleSource);
        }
        final SimpleExoPlayer standardPlayer = (SimpleExoPlayer) this.player;
        final List singletonList = Collections.singletonList(mediaSource);
        // With no saved position, resetPosition is true and playback starts at the default
        // position. For example, after a stop at 42 s in window 0, the player seeks to (0, 42000)
        // and keeps it.
        standardPlayer.setMediaSources(singletonList, !this.haveResumePosition);
        standardPlayer.prepare();
        ((SimpleExoPlayer) this.player).addListener(this.playerListener);
        // Binds the view to the new instance. onStop unbinds it.
        this.playerView.setPlayer(this.player);
    }

    /**
     * Only the playback-state and error callbacks act. Every other override is empty and ignores
     * its event.
     */
    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onDeviceInfoChanged(final DeviceInfo deviceDescriptor) {
        }

        @Override
        public void onEvents(final Player playerContract, final Player.Events eventSet) {
        }

        @Override
        public void onMediaItemTransition(final MediaItem mediaEntry, final int reason) {
        }

        @Override
        public void onMediaMetadataChanged(final MediaMetadata mediaDetails) {
        }

        // Accumulates the seconds spent in the ready state (3).
        @Override
        public void onPlaybackStateChanged(final int state) {
            // Entering ready stamps the start time. Any other state closes a running interval. For
            // example, ready at 10000 ms and buffering at 73500 ms adds 63 seconds, since the
            // division truncates.
            if (state == 3) {
                VideoCoursePlayerFragment.this.readyStartTime = SystemClock.elapsedRealtime();
                VideoCoursePlayerFragment.this.isTimerRunning = true;
            } else if (VideoCoursePlayerFragment.this.isTimerRunning) {
                VideoCoursePlayerFragment.this.watchedSeconds += (int) ((SystemClock.elapsedRealtime() - VideoCoursePlayerFragment.this.readyStartTime) / 1000L);
                VideoCoursePlayerFragment.this.isTimerRunning = false;
            }
        }

        @Override
        public void onPlayWhenReadyChanged(final boolean playWhenReady, final int reason) {
        }

        @Override
        public void onPlayerError(final ExoPlaybackException failure) {
            System.out.println("PLAYBACK ERROR");
            // Shows the retry button and the controls so the user can reach it. The reload branch
            // of onClick hides the button again.
            VideoCoursePlayerFragment.this.reloadButton.setVisibility(View.VISIBLE);
            VideoCoursePlayerFragment.this.playerView.showController();
        }

        @Override
        public void onLoadingChanged(final boolean loading) {
        }

        @Override
        public void onSurfaceSizeChanged(final int width, final int height) {
        }

        @Override
        public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {
        }

        @Override
        public void onCues(final List cues) {
        }

        @Override
        public void onVideoSizeChanged(final VideoSize videoDimensions) {
        }

        @Override
        public void onSkipSilenceEnabledChanged(final boolean enabled) {
        }

        @Override
        public void onMetadata(final Metadata metadataEntries) {
        }

        @Override
        public void onRepeatModeChanged(final int repeatMode) {
        }

        // Receives the play flag and state together. It is left empty because
        // onPlaybackStateChanged already covers the state.
        @Override
        public void onPlayerStateChanged(final boolean playWhenReady, final int state) {
        }



        @Override
        public void onAvailableCommandsChanged(final Player.Commands commandSet) {
        }

        @Override
        public void onShuffleModeEnabledChanged(final boolean enabled) {
        }

        @Override
        public void onDeviceVolumeChanged(final int volume, final boolean muted) {
        }

        @Override
        public void onPlaybackParametersChanged(final PlaybackParameters playbackSettings) {
        }

        @Override
        public void onIsPlayingChanged(final boolean playing) {
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(final int reason) {
        }

        @Override
        public void onTimelineChanged(final Timeline timeline, final int reason) {
        }

        // The reason-only overload is separate from the three-argument position overload above.
        // Both are ignored.
        @Override
        public void onPositionDiscontinuity(final int reason) {
        }

        @Override
        public void onIsLoadingChanged(final boolean loading) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onRenderedFirstFrame() {
        }

        // Track changes are not tracked here. Subtitle visibility is driven by the subtitle view,
        // not by track selection.
        @Override
        public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
        }
    };
}
