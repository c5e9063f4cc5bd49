package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.selmetec.iss.R;

/**
 * View binding of item_my_download: one row of the downloads list.
 */
public final class ItemMyDownloadBinding {
    public final LinearLayout root;
    public final ImageButton deleteImageButton;
    public final TextView myDownloadNameTextView;
    public final ImageView playImageView;
    public final ImageButton retryImageButton;

    public ItemMyDownloadBinding(LinearLayout root, ImageButton deleteImageButton, TextView myDownloadNameTextView, ImageView playImageView, ImageButton retryImageButton) {
        this.root = root;
        this.deleteImageButton = deleteImageButton;
        this.myDownloadNameTextView = myDownloadNameTextView;
        this.playImageView = playImageView;
        this.retryImageButton = retryImageButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemMyDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_my_download, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemMyDownloadBinding bind(View rootView) {
        return new ItemMyDownloadBinding((LinearLayout) rootView,
                (ImageButton) ViewBindings.findChildViewById(rootView, R.id.deleteImageButton),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.myDownloadNameTextView),
                (ImageView) ViewBindings.findChildViewById(rootView, R.id.playImageView),
                (ImageButton) ViewBindings.findChildViewById(rootView, R.id.retryImageButton));
    }
}
