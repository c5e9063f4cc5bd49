/*
 * Feeds a list of playback speeds to a list view, one text row per speed. The field refers to the
 * passed list, so the adapter shows whatever that list holds at each call.
 * PlaybackSpeedSelectListener reads the same list to map a clicked row back to its speed.
 */
package video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.binding.ItemPlaybackSpeedBinding;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import com.google.android.exoplayer2.PlaybackParameters;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackSpeedAdapter extends BaseAdapter {
    public final ArrayList<PlaybackParameters> playbackSpeeds;

    public PlaybackSpeedAdapter(ArrayList arrayList, int mask) {
        // Bit 1 of mask discards the passed list and uses a new empty one, so the adapter then
        // shows no rows.
        if ((mask & 1) != 0) {
            arrayList = CollectionsKt.arrayListOf(new PlaybackParameters[]{});
        }
        Intrinsics.checkNotNullParameter(arrayList, "playbackSpeeds");
        this.playbackSpeeds = arrayList;
    }

    @Override
    public int getCount() {
        return playbackSpeeds.size();
    }

    @Override
    public Object getItem(int position) {
        Object object = playbackSpeeds.get(position);
        Intrinsics.checkNotNullExpressionValue(object, "playbackSpeeds[position]");
        return (PlaybackParameters) object;
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell rows apart; the click listener goes by
        // position instead.
        return 0L;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ItemPlaybackSpeedBinding inflate;
        // A recycled row is assumed to be the TextView this method inflated, and it is reused
        // instead of inflating again.
        if (view != null) {
            TextView textView = (TextView) view;
            inflate = new ItemPlaybackSpeedBinding(textView, textView);
        } else {
            View inflate2 = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_playback_speed, parent, false);
            Objects.requireNonNull(inflate2, "rootView");
            TextView textView2 = (TextView) inflate2;
            inflate = new ItemPlaybackSpeedBinding(textView2, textView2);
        }
        TextView textView3 = (TextView) inflate.speedText;
        // Locale.US keeps a dot as the decimal mark: a speed of 1.5 becomes "1.50x" and 0.25
        // becomes "0.25x".
        String format = String.format(Locale.US, "%.2fx", Arrays.copyOf(new Object[]{Float.valueOf(this.playbackSpeeds.get(position).speed)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
        textView3.setText(format);
        TextView textView4 = (TextView) inflate.root;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.root");
        return textView4;
    }
}
