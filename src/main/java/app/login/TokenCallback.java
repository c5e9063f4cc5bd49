package app.login;

import app.state.Result;
import app.tasks.HomeworkTask;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Serves two interfaces. onSuccess(...) receives an FCM token for a login, and invoke(...) forwards to an AnalyticsListener
 * by taskType. owner and data are cast differently for each use.
 */
public final class TokenCallback implements OnSuccessListener, ListenerSet.Event {
    public final Object data;
    public final Object owner;
    public final int taskType;

    public TokenCallback(Object owner, Object data, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onSuccess(Object obj) {
        LoginViewModel viewModel = (LoginViewModel) this.owner;
        Result loginState = (Result) this.data;
        String token = (String) obj;
        // Token handling moves onto the view model's executor as a HomeworkTask of type 3 rather
        // than running inside this callback.
        viewModel.executor.execute(new HomeworkTask(viewModel, loginState, token, 3));
    }

    @Override
    public void invoke(Object obj) {
        int taskType = this.taskType;
        Object second = this.data;
        Object first = this.owner;
        switch (taskType) {
            case 1: {
                AnalyticsListener.EventTime clientKey = (AnalyticsListener.EventTime) first;
                PlaybackParameters value = (PlaybackParameters) second;
                ((AnalyticsListener) obj).onPlaybackParametersChanged(clientKey, value);
                return;
            }
            // Any taskType other than 1, including 0, lands here. onAudioEnabled is called before onDecoderEnabled with the
            // same key and data.
            default: {
                AnalyticsListener.EventTime clientKey = (AnalyticsListener.EventTime) first;
                DecoderCounters eventData = (DecoderCounters) second;
                AnalyticsListener xmppActivity = (AnalyticsListener) obj;
                xmppActivity.onAudioEnabled(clientKey, eventData);
                xmppActivity.onDecoderEnabled(clientKey, 1, eventData);
                return;
            }
        }
    }
}
