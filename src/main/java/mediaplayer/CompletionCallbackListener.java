package mediaplayer;

import android.media.MediaPlayer;

import ff.l_2;

import y.d_2;

public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {
    public final l_2 callback;

    public CompletionCallbackListener(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        l_2 callback = this.callback;
        d_2.j(callback, "");
        callback.invoke(mp);
    }
}
