/*
 * Shows a list of MainItem entries as menu rows in a RecyclerView. onCreateViewHolder inflates
 * item_main_item, and MainViewHolder looks up its title, icon and count views once.
 * onBindViewHolder then copies one item's fields onto those views on every bind. The constructor
 * keeps the caller's list itself, so code that changes that list has to notify the adapter.
 */
package app.menu;

import app.binding.StringUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.ClickActionListener;

import com.selmetec.iss.R;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {

    public final List<MainItem> items;

    public MainAdapter(List<MainItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(StringUtils.inflate(parent, R.layout.item_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewHolder mainHolder = (MainViewHolder) holder;
        MainItem item = items.get(position);
        mainHolder.itemView.setEnabled(item.enabled);
        mainHolder.iconView.setImageResource(item.iconRes);
        mainHolder.titleView.setText(item.titleRes);
        // Every title is shown in upper case except the main_edu_tv string, which keeps its own
        // casing.
        mainHolder.titleView.setAllCaps(item.titleRes != R.string.main_edu_tv);
        mainHolder.countView.setText(String.valueOf(item.count));
        // A negative count, such as the -1 a MainItem starts with, hides the count view. INVISIBLE
        // rather than GONE keeps its space in the row layout.
        boolean isVisible = item.count >= 0;
        mainHolder.countView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        // A new listener is made on each bind, so a recycled holder acts on the item now at its
        // position.
        mainHolder.itemView.setOnClickListener(new ClickActionListener(item, 6));
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;
        public TextView titleView;
        public ImageView iconView;
        public TextView countView;

        public MainViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.item_main_title);
            iconView = view.findViewById(R.id.item_main_icon);
            countView = view.findViewById(R.id.item_main_count);
        }
    }
}
