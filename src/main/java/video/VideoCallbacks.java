package video;

import androidx.fragment.app.j0_2;

import app.binding2.PlayerControlsHolder;
import app.binding2.VideoControlsBinding;

import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import l8.n_2;
import l8.r_2;

import t7.g0_2;
import t7.h1_2;
import t7.w0_2;
import t7.x0_2;
import t7.y0;

import y.d_2;

public final class VideoCallbacks implements
        ba.f,
        s6.d_2.a_2,
        q9.o_2.a_2,
        t7.d0_2.e_2,
        r_2.g_2,
        v8.b_2.c_2,
        w8.b0.a_2 {

    public final Object target;
    public final int kind;

    public VideoCallbacks(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(final int visibility) {
        switch (kind){
            case 0: {
                OfflineVideoActivity activity = ((OfflineVideoActivity) target);
                d_2.j(activity, "");
                int visibility2;
                PlayerControlsHolder this_castButton = activity.controlsBinding;
                if (visibility == 1) {
                    if (this_castButton != null) {
                        visibility2 = 8;
                    } else {
                        d_2.q("controlsBinding");
                        throw null;
                    }
                } else {
                    if (this_castButton == null) {
                        d_2.q("controlsBinding");
                        throw null;
                    }
                    visibility2 = 0;
                }

                // State 1 means no cast device is available
                this_castButton.castButton.setVisibility(visibility2);
            } break;
            default:{
                final VideoActivity this_videoActivity = ((VideoActivity) target);
                d_2.j(this_videoActivity, "");
                VideoControlsBinding controlsBinding_controllerVisibilityChanged = this_videoActivity.controlsBinding;
                int visibility22;
                if(visibility == 1){
                    if(controlsBinding_controllerVisibilityChanged != null){
                        visibility22 = 8;
                    } else {
                        d_2.q("controlsBinding");
                        throw null;
                    }
                } else {
                    if(controlsBinding_controllerVisibilityChanged != null){
                        visibility22 = 0;
                    } else {
                        d_2.q("controlsBinding");
                        throw null;
                    }
                }

                controlsBinding_controllerVisibilityChanged.castButton.setVisibility(visibility22);
                // States 3 and 4 mean a cast session is connecting or connected
                if(visibility != 3 && visibility != 4){
                    this_videoActivity.isCasting = false;
                    j0_2 binding = this_videoActivity.binding;
                    if (binding != null) {
                        ((PlayerView) binding.r).setControllerShowTimeoutMs(5000);
                        j0_2 touchBinding = this_videoActivity.binding;
                        if (touchBinding != null) {
                            ((PlayerView) touchBinding.r).setControllerHideOnTouch(true);
                            t7.o_2 playback = this_videoActivity.player;
                            if (playback == null) {
                                VideoControlsBinding videoControlsBinding113 = this_videoActivity.controlsBinding;
                                if (videoControlsBinding113 != null) {
                                    videoControlsBinding113.placeholderView.setVisibility(0);
                                    return;
                                } else {
                                    d_2.q("controlsBinding");
                                    throw null;
                                }
                            } else {
                                ((h1_2) playback).b(true);
                                j0_2 binding2 = this_videoActivity.binding;
                                if (binding2 != null) {
                                    ((PlayerView) binding2.r).setPlayer(this_videoActivity.player);
                                    return;
                                } else {
                                    d_2.q("binding");
                                    throw null;
                                }
                            }

                        } else {
                            d_2.q("binding");
                            throw null;
                        }
                    } else {
                        d_2.q("binding");
                        throw null;
                    }
                }
                t7.o_2 this_videoPlayer = this_videoActivity.player;
                if(this_videoPlayer != null){
                    ((h1_2) this_videoPlayer).b(false);
                }

                j0_2 binding3 = this_videoActivity.binding;
                if(binding3 != null) {
                    ((PlayerView) binding3.r).setPlayer(this_videoActivity.castPlayer);
                    j0_2 castBinding = this_videoActivity.binding;
                    if (castBinding != null) {
                        ((PlayerView) castBinding.r).setControllerShowTimeoutMs(-1);
                        castBinding = this_videoActivity.binding;
                        if (castBinding != null) {
                            ((PlayerView) castBinding.r).setControllerHideOnTouch(false);
                            this_videoActivity.isCasting = true;
                        } else {
                            d_2.q("binding");
                            throw null;
                        }
                    } else {
                        d_2.q("binding");
                        throw null;
                    }
                } else {
                    d_2.q("binding");
                    throw null;
                }
            } break;
        }
    }

    @Override
    public int d(final Object element) {
        final g0_2 this_parse = ((g0_2) target);
        try {
            return ((n_2) element).e(this_parse) ? 1 : 0;
        } catch (final r_2.c_2 ignored) {
            return -1;
        }
    }

    @Override
    public void invoke(final Object obj) {
        switch (kind){
            case 3: {
                w0_2 this_withMedia = (w0_2) target;
                y0.c_2 invoke_appendQueue = (y0.c_2) obj;
                invoke_appendQueue.k(this_withMedia.n);
            }break;
            case 5: {
                z7.f invoke_castPlayer = (z7.f) target;
                ((y0.c_2) obj).h0(invoke_castPlayer.t);
            } break;
            default: {
                x0_2 this_setFixedPlaybackSpeed = ((x0_2) target);

                y0.c_2 withControlMsg_setFixedPlaybackSpeed = (y0.c_2) obj;
                withControlMsg_setFixedPlaybackSpeed.k(this_setFixedPlaybackSpeed);
            }
        }
    }
}
