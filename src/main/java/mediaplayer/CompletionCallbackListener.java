/*
 * Adapts MediaPlayer's completion callback to a Kotlin function: when playback completes, the
 * stored function is invoked with the finished player, after a null check on the function.
 */
package mediaplayer;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {
    public final Function1 callback;

    public CompletionCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "");
        callback.invoke(mp);
    }
}
