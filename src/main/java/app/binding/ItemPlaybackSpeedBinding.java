package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetec.iss.R;

/**
 * View binding of item_playback_speed: one playback speed in the speed list; the root is the text view itself.
 */
public final class ItemPlaybackSpeedBinding {
    public final TextView root;
    public final TextView speedText;

    public ItemPlaybackSpeedBinding(TextView root, TextView speedText) {
        this.root = root;
        this.speedText = speedText;
    }

    public TextView getRoot() {
        return root;
    }

    public static ItemPlaybackSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_playback_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPlaybackSpeedBinding bind(View rootView) {
        TextView textView = (TextView) rootView;
        return new ItemPlaybackSpeedBinding(textView, textView);
    }
}
