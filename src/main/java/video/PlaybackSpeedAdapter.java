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

import t7.x0_2;

import y.d_2;

public final class PlaybackSpeedAdapter extends BaseAdapter {
    public final ArrayList<x0_2> playbackSpeeds;

    public PlaybackSpeedAdapter(ArrayList arrayList, int mask) {
        if ((mask & 1) != 0) {
            arrayList = pc.e_2.a(new x0_2[]{});
        } else {
            arrayList = null;
        }
        d_2.j(arrayList, "playbackSpeeds");
        this.playbackSpeeds = arrayList;
    }

    @Override
    public int getCount() {
        return playbackSpeeds.size();
    }

    @Override
    public Object getItem(int position) {
        Object object = playbackSpeeds.get(position);
        d_2.i(object, "playbackSpeeds[position]");
        return (x0_2) object;
    }

    @Override
    public long getItemId(final int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ItemPlaybackSpeedBinding inflate;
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
        String format = String.format(Locale.US, "", Arrays.copyOf(new Object[]{Float.valueOf(this.playbackSpeeds.get(position).p)}, 1));
        d_2.i(format, "format(locale, this, *args)");
        textView3.setText(format);
        TextView textView4 = (TextView) inflate.root;
        d_2.i(textView4, "binding.root");
        return textView4;
    }
}
