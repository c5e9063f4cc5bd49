package app.splash.tasks;

import app.analytics.ChannelClient;
import app.state.Result;
import app.callbacks.ResultListener;
import app.display.FrameSize;
import app.events.Listeners;
import app.homework.QueryTask;
import app.media.MediaInfo;
import app.media.MediaSession;
import app.session.SessionInfo;
import app.token.Token;
import app.video.VideoPlaybackController;

import com.selmetec.dls.features.splash.SplashViewModel;

import y.d_2;

/**
 * Same layout as OperationCallback: target and argument are set by the constructor, and kind is
 * read only by invoke(). onResult() queues a QueryTask rather than a DispatchTask.
 */
public final class ResultCallback implements ResultListener, Listeners.Event {
    public final int kind;
    public final Object argument;
    public final Object target;

    public ResultCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void onResult(Object obj) {
        final SplashViewModel owner = (SplashViewModel) this.target;
        final Result loginResult = (Result) this.argument;
        String token = (String) obj;
        d_2.j(owner, "this$0");
        d_2.j(loginResult, "$loginState");
        owner.executor.execute(new QueryTask(owner, loginResult, token));
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 1 to 4 forward channel events. Every other kind, including 0, is handled as a
        // position change with 1 passed to both listener calls.
        switch (this.kind) {
            case 1:
                ChannelClient.Callback callback = (ChannelClient.Callback) this.target;
                Token token = (Token) this.argument;
                ChannelClient channelClient = (ChannelClient) obj;
                channelClient.onToken(callback, token);
                break;
            case 2:
                ChannelClient.Callback callback2 = (ChannelClient.Callback) this.target;
                FrameSize frameSize = (FrameSize) this.argument;
                ChannelClient channelClient3 = (ChannelClient) obj;
                // Each frame size change reaches the client twice: once as the object and once as
                // its four separate fields.
                channelClient3.onFrameSizeChanged(callback2, frameSize);
                channelClient3.onFrameDimensions(callback2, frameSize.width, frameSize.height, frameSize.rotation, frameSize.ratio);
                break;
            case 3:
                ChannelClient.Callback callback3 = (ChannelClient.Callback) this.target;
                MediaInfo mediaInfo = (MediaInfo) this.argument;
                ChannelClient channelClient4 = (ChannelClient) obj;
                channelClient4.onMediaInfo(callback3, mediaInfo);
                break;
            case 4:
                ChannelClient.Callback callback4 = (ChannelClient.Callback) this.target;
                SessionInfo sessionInfo = (SessionInfo) this.argument;
                ChannelClient channelClient5 = (ChannelClient) obj;
                channelClient5.onSessionInfo(callback4, sessionInfo);
                // Session info is also sent through the typed variant, always with type 2.
                channelClient5.onTypedSessionInfo(callback4, 2, sessionInfo);
                break;
            default:
                MediaSession.Position oldPosition = (MediaSession.Position) this.target;
                MediaSession.Position newPosition = (MediaSession.Position) this.argument;
                MediaSession.Listener listener = (MediaSession.Listener) obj;
                MediaSession.Capabilities capabilities = VideoPlaybackController.CAPABILITIES;
                // The discontinuity is reported before the new position.
                listener.onDiscontinuity(1);
                listener.onPositionChanged(oldPosition, newPosition, 1);

                break;
        }
    }
}
