/*
 * Bundles several player callbacks in one class, with kind choosing both the behaviour and what
 * target must be. As a cast state listener, it shows or hides the cast button and, for the online
 * video activity, moves playback between the local player and the cast player. As a listener
 * event, it forwards playback parameters or the cast player's repeat mode to a
 * Player.EventListener, and d tests whether a codec supports a format. Each caller must pair kind
 * with a matching target type, or the casts throw ClassCastException.
 */
package video;

import android.view.View;
import app.binding2.VideoBinding;
import app.binding2.PlayerControlsHolder;
import app.binding2.VideoControlsBinding;

import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.cast.framework.CastStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCallbacks implements
        CastStateListener,
        ListenerSet.Event {

    /**
     * Its type depends on kind: OfflineVideoActivity or VideoActivity for cast state,
     * PlaybackParameters or CastPlayer for invoke, and Format for d.
     */
    public final Object target;
    /**
     * 0 selects the offline activity for cast state, and 3 and 5 pick the event in invoke; any
     * other value falls to each method's default.
     */
    public final int kind;

    public VideoCallbacks(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCastStateChanged(final int visibility) {
        // Only kind 0 is handled specially here; every other kind treats target as a
        // VideoActivity.
        switch (kind){
            case 0: {
                OfflineVideoActivity activity = ((OfflineVideoActivity) target);
                Intrinsics.checkNotNullParameter(activity, "");
                int visibility2;
                PlayerControlsHolder this_castButton = activity.controlsBinding;
                // Both branches throw if the controls binding is unset, so the button visibility
                // is set only when the binding exists.
                if (visibility == 1) {
                    if (this_castButton != null) {
                        visibility2 = 8;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                } else {
                    if (this_castButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                    visibility2 = 0;
                }

                // State 1 means no cast device is available
                this_castButton.castButton.setVisibility(visibility2);
            } break;
            // For the online video activity, this branch also switches which player the PlayerView
            // shows, depending on whether a cast session is connecting or connected.
            default:{
                final VideoActivity this_videoActivity = ((VideoActivity) target);
                Intrinsics.checkNotNullParameter(this_videoActivity, "");
                VideoControlsBinding controlsBinding_controllerVisibilityChanged = this_videoActivity.controlsBinding;
                int visibility22;
                if(visibility == 1){
                    if(controlsBinding_controllerVisibilityChanged != null){
                        visibility22 = 8;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                } else {
                    if(controlsBinding_controllerVisibilityChanged != null){
                        visibility22 = 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                }

                // State 1 hides the button (8, GONE), and any other state shows it (0, VISIBLE).
                // For example, state 4 shows it and then takes the casting path below.
                controlsBinding_controllerVisibilityChanged.castButton.setVisibility(visibility22);
                // States 3 and 4 mean a cast session is connecting or connected
                if(visibility != 3 && visibility != 4){
                    // This is the local playback path: controls hide after 5000 ms and on touch
                    // again, and the local player, if any, resumes and is put back on the view.
                    this_videoActivity.isCasting = false;
                    VideoBinding binding = this_videoActivity.binding;
                    if (binding != null) {
                        ((PlayerView) binding.playerView).setControllerShowTimeoutMs(5000);
                        VideoBinding touchBinding = this_videoActivity.binding;
                        if (touchBinding != null) {
                            ((PlayerView) touchBinding.playerView).setControllerHideOnTouch(true);
                            ExoPlayer playback = this_videoActivity.player;
                            // Without a local player there is nothing to resume, so the
                            // placeholder is shown and the method returns.
                            if (playback == null) {
                                VideoControlsBinding videoControlsBinding113 = this_videoActivity.controlsBinding;
                                if (videoControlsBinding113 != null) {
                                    videoControlsBinding113.placeholderView.setVisibility(View.VISIBLE);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                                    throw null;
                                }
                            } else {
                                ((SimpleExoPlayer) playback).setPlayWhenReady(true);
                                VideoBinding binding2 = this_videoActivity.binding;
                                if (binding2 != null) {
                                    ((PlayerView) binding2.playerView).setPlayer(this_videoActivity.player);
                                    // Returns here so that the cast path below runs only for
                                    // states 3 and 4.
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // On the casting path, the local player is paused before the view is handed the
                // cast player, so the two do not play at once.
                ExoPlayer this_videoPlayer = this_videoActivity.player;
                if(this_videoPlayer != null){
                    ((SimpleExoPlayer) this_videoPlayer).setPlayWhenReady(false);
                }

                VideoBinding binding3 = this_videoActivity.binding;
                if(binding3 != null) {
                    ((PlayerView) binding3.playerView).setPlayer(this_videoActivity.castPlayer);
                    VideoBinding castBinding = this_videoActivity.binding;
                    if (castBinding != null) {
                        ((PlayerView) castBinding.playerView).setControllerShowTimeoutMs(-1);
                        castBinding = this_videoActivity.binding;
                        if (castBinding != null) {
                            ((PlayerView) castBinding.playerView).setControllerHideOnTouch(false);
                            this_videoActivity.isCasting = true;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } break;
        }
    }

    /**
     * Returns 1 if the codec in element supports the Format in target, 0 if it does not, and -1 if
     * the decoder query throws. Target is read as a Format whatever kind is.
     */
    public int d(final Object element) {
        final Format this_parse = ((Format) target);
        try {
            return ((MediaCodecInfo) element).isFormatSupported(this_parse) ? 1 : 0;
        } catch (final MediaCodecUtil.DecoderQueryException ignored) {
            return -1;
        }
    }

    @Override
    public void invoke(final Object obj) {
        // Kind 3 and the default both report target as the new playback parameters. Kind 5 reports
        // the cast player's repeat mode as read at dispatch time.
        switch (kind){
            case 3: {
                // The library's PlaybackInfo is package-private: this kind takes its playback parameters.
                PlaybackParameters this_withMedia = (PlaybackParameters) target;
                Player.EventListener invoke_appendQueue = (Player.EventListener) obj;
                invoke_appendQueue.onPlaybackParametersChanged(this_withMedia);
            }break;
            case 5: {
                CastPlayer invoke_castPlayer = (CastPlayer) target;
                ((Player.EventListener) obj).onRepeatModeChanged(invoke_castPlayer.getRepeatMode());
            } break;
            default: {
                PlaybackParameters this_setFixedPlaybackSpeed = ((PlaybackParameters) target);

                Player.EventListener withControlMsg_setFixedPlaybackSpeed = (Player.EventListener) obj;
                withControlMsg_setFixedPlaybackSpeed.onPlaybackParametersChanged(this_setFixedPlaybackSpeed);
            }
        }
    }
}
