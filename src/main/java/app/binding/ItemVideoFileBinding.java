package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetec.iss.R;

/**
 * View binding of item_video_file: one extra video file in the player's list; the root is the text view itself.
 */
public final class ItemVideoFileBinding {
    public final TextView root;
    public final TextView nameText;

    public ItemVideoFileBinding(TextView root, TextView nameText) {
        this.root = root;
        this.nameText = nameText;
    }

    public TextView getRoot() {
        return root;
    }

    public static ItemVideoFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoFileBinding bind(View rootView) {
        TextView textView = (TextView) rootView;
        return new ItemVideoFileBinding(textView, textView);
    }
}
