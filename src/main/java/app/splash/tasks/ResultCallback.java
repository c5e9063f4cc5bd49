/*
 * Combines a Firebase OnSuccessListener and an ExoPlayer ListenerSet.Event dispatcher in one
 * class, casting target and argument differently for each use. onSuccess passes the
 * SplashViewModel, the login Result and the push token to a QueryTask on the owner's executor;
 * LoginTask builds it that way, with kind 0. invoke picks an AnalyticsListener callback for kinds
 * 1 to 4, and any other kind reports a position discontinuity. Each instance works only for the
 * interface whose expected types its constructor arguments match.
 */
package app.splash.tasks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.OnSuccessListener;
import app.state.Result;
import app.homework.QueryTask;

import com.selmetec.dls.features.splash.SplashViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements OnSuccessListener, ListenerSet.Event {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The parameter order differs from the field order: target first, argument second, kind last.
     */
    public ResultCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void onSuccess(Object obj) {
        final SplashViewModel owner = (SplashViewModel) this.target;
        final Result loginResult = (Result) this.argument;
        // obj is the registration token delivered by FirebaseMessaging.getToken().
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(loginResult, "$loginState");
        // The follow-up goes to the executor, so QueryTask does not run on the listener's thread,
        // which is the main thread by default.
        owner.executor.execute(new QueryTask(owner, loginResult, token));
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                AnalyticsListener.EventTime callback = (AnalyticsListener.EventTime) this.target;
                MediaLoadData token = (MediaLoadData) this.argument;
                AnalyticsListener channelClient = (AnalyticsListener) obj;
                channelClient.onDownstreamFormatChanged(callback, token);
                break;
            case 2:
                AnalyticsListener.EventTime callback2 = (AnalyticsListener.EventTime) this.target;
                VideoSize frameSize = (VideoSize) this.argument;
                AnalyticsListener channelClient3 = (AnalyticsListener) obj;
                channelClient3.onVideoSizeChanged(callback2, frameSize);
                // Both the VideoSize callback and the four-value form are called, the latter with
                // the width, height, rotation and pixel ratio unpacked from frameSize.
                channelClient3.onVideoSizeChanged(callback2, frameSize.width, frameSize.height, frameSize.unappliedRotationDegrees, frameSize.pixelWidthHeightRatio);
                break;
            case 3:
                AnalyticsListener.EventTime callback3 = (AnalyticsListener.EventTime) this.target;
                MediaMetadata mediaInfo = (MediaMetadata) this.argument;
                AnalyticsListener channelClient4 = (AnalyticsListener) obj;
                channelClient4.onMediaMetadataChanged(callback3, mediaInfo);
                break;
            case 4:
                AnalyticsListener.EventTime callback4 = (AnalyticsListener.EventTime) this.target;
                Format sessionInfo = (Format) this.argument;
                AnalyticsListener channelClient5 = (AnalyticsListener) obj;
                channelClient5.onVideoInputFormatChanged(callback4, sessionInfo);
                // The format is reported twice: as a video input format, and as a decoder input
                // format with 2 as the track-type argument.
                channelClient5.onDecoderInputFormatChanged(callback4, 2, sessionInfo);
                break;
            default:
                Player.PositionInfo oldPosition = (Player.PositionInfo) this.target;
                Player.PositionInfo newPosition = (Player.PositionInfo) this.argument;
                Player.EventListener listener = (Player.EventListener) obj;
                Player.Commands capabilities = Player.Commands.EMPTY;
                // The default branch, which kind 0 also reaches, reports discontinuity reason 1
                // through both callback forms.
                listener.onPositionDiscontinuity(1);
                listener.onPositionDiscontinuity(oldPosition, newPosition, 1);

                break;
        }
    }
}
