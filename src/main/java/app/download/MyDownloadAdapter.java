/*
 * A RecyclerView ListAdapter that shows DownloadItems. Its DiffUtil callback treats rows for the
 * same URI as the same item and compares their contents with DownloadItem.equals, so a change in
 * progress or state rebinds the row in place. onCreateViewHolder inflates item_my_download and
 * builds a binding from its four child views; onBindViewHolder sets the name, the icons and the
 * click listeners from the item's state. The action listener given to the constructor is passed on
 * to every holder.
 */
package app.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.binding2.ItemMyDownloadBinding;
import app.calendar2.DayClickListener;
import app.course.ClickHandler;

import schedule.ActionClickListener;

import com.selmetec.iss.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class MyDownloadAdapter extends ListAdapter {
    /**
     * Handed to each view holder created in onCreateViewHolder.
     */
    public final DownloadActionListener tracker;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyDownloadViewHolder holder = (MyDownloadViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
        DownloadItem item = (DownloadItem) obj;
        View view = holder.itemView;
        // Holders are recycled, so the enabled flag and the row click are reset first; without
        // this, a reused row could keep a previous item's click handler.
        view.setEnabled(true);
        view.setOnClickListener((View.OnClickListener) null);
        ((TextView) holder.binding.myDownloadNameTextView).setText(item.name);

        int state = item.state;
        // State 3 shows the play icon and makes the row clickable; state 4 shows
        // the retry button instead; any other state disables the row and leaves both views'
        // visibility as they were.
        if (state != 3) {
            if (state != 4) {
                view.setEnabled(false);
            } else {
                ((ImageButton) holder.binding.retryImageButton).setVisibility(View.VISIBLE);
                ((ImageView) holder.binding.playImageView).setVisibility(View.GONE);
            }
        } else {
            ((ImageButton) holder.binding.retryImageButton).setVisibility(View.GONE);
            ((ImageView) holder.binding.playImageView).setVisibility(View.VISIBLE);
            view.setOnClickListener(new ClickHandler(view, item, 3));
        }
        ((ImageButton) holder.binding.retryImageButton).setOnClickListener(new ActionClickListener(holder, item, 2));
        ((ImageButton) holder.binding.deleteImageButton).setOnClickListener(new DayClickListener(holder, item, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        View inflateLayout = StringUtils.inflate(viewGroup, R.layout.item_my_download, viewGroup, false);
        // missingId always names the view currently being looked up, so the exception reports the
        // first one absent. For example, if playImageView is missing, the throw runs with
        // missingId equal to R.id.playImageView.
        int missingId = R.id.deleteImageButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflateLayout, R.id.deleteImageButton);
        if (imageButton != null) {
            missingId = R.id.myDownloadNameTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflateLayout, R.id.myDownloadNameTextView);
            if (textView != null) {
                missingId = R.id.playImageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateLayout, R.id.playImageView);
                if (imageView != null) {
                    missingId = R.id.retryImageButton;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflateLayout, R.id.retryImageButton);
                    if (imageButton2 != null) {
                        // The cast requires the layout's root to be a LinearLayout.
                        ItemMyDownloadBinding myDownloadBinding = new ItemMyDownloadBinding((LinearLayout) inflateLayout, imageButton, textView, imageView, imageButton2);
                        return new MyDownloadViewHolder(myDownloadBinding, tracker);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(missingId)));
    }

    public MyDownloadAdapter(DownloadActionListener tracker) {
        // Rows match by URI alone, and their contents compare with full equality, so a percentage
        // change for the same URI counts as a content change rather than a new item.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return Intrinsics.areEqual((DownloadItem) oldItem, (DownloadItem) newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                DownloadItem oldDownload = (DownloadItem) oldItem;
                DownloadItem newDownload = (DownloadItem) newItem;
                return Intrinsics.areEqual(oldDownload.uri, newDownload.uri);
            }
        });
        this.tracker = tracker;
    }

    public static final class MyDownloadViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_VIEW_TYPE;
        public final ItemMyDownloadBinding binding;
        public final DownloadActionListener listener;

        static {
            // ITEM_VIEW_TYPE is 0, the same value as RecyclerView's default view type.
            ITEM_VIEW_TYPE = 0;
        }

        public MyDownloadViewHolder(ItemMyDownloadBinding binding, DownloadActionListener listener) {
            // The holder's itemView is the binding root, so holder.itemView in onBindViewHolder is
            // that LinearLayout.
            super((LinearLayout) binding.root);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = binding;
            this.listener = listener;
        }
    }

    /**
     * Listener for actions that can be performed
     * on downloaded items.
     */
    public interface DownloadActionListener {
        void onPlayClick(DownloadItem downloadItem);
        void onDeleteClick(DownloadItem downloadItem);
    }

}
