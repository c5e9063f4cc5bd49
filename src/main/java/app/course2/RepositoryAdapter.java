/*
 * Adapts RepositoryItem rows for a ListView, drawing a thumbnail for category 5 items and a
 * generic file icon for the rest. The list given to the constructor is both kept in items and
 * handed to ArrayAdapter, so updateItems changes what the adapter counts and returns.
 */
package app.course2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.util.List;

import app.model.RepositoryItem;

import com.squareup.picasso.Picasso;

public class RepositoryAdapter extends ArrayAdapter<RepositoryItem> {

    public final List<RepositoryItem> items;

    public RepositoryAdapter(Context context, List<RepositoryItem> items) {
        super(context, R.layout.item_repository_element, items);

        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_repository_element, parent, false);
        }

        RepositoryItem item = items.get(position);

        ImageView imageView = view.findViewById(R.id.item_repository_element_image);

        // The else branch also resets a recycled row that previously showed a thumbnail.
        if (item.categoryId == 5) {
            Picasso.with(imageView.getContext())
                    .load(item.thumb)
                    .into(imageView, null);
        } else {
            imageView.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
        }

        ((TextView) view.findViewById(R.id.item_repository_element_name)).setText(item.name);

        return view;
    }

    public void updateItems(List<RepositoryItem> items) {
        // When the new batch starts with the same item as the current list, compared by equals,
        // the batch replaces the list; otherwise it is appended. Current A,B plus A,B stays A,B,
        // while current A,B plus C becomes A,B,C.
        if (!this.items.isEmpty() && !items.isEmpty() && this.items.get(0).equals(items.get(0))) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
}
