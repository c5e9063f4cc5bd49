/*
 * Shows course elements as list rows, each with a thumbnail image loaded through Picasso and the
 * element's name. getView reuses a recycled row when one is given and inflates item_multimedia
 * otherwise. A thumbnail URL is built only for elements of type 1 that have a non-empty link, and
 * every other element loads a null URL.
 */
package app.unitview;

import app.binding.StringUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.dls.features.unitview.UnitViewActivity;
import com.selmetec.iss.R;

import java.util.List;

import app.model2.CourseElement;

import com.squareup.picasso.Picasso;

public class MultimediaAdapter extends BaseAdapter {
    /**
     * Raw list, cast to CourseElement wherever an element is read.
     */
    public final List items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return (CourseElement) this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        if (view == null) {
            // Inflates without attaching to the parent; the ListView adds the returned row itself.
            view = StringUtils.inflate(group, R.layout.item_multimedia, group, false);
        }
        ImageView thumbnailView = (ImageView) view.findViewById(R.id.multimediaThumbnailImageView);
        TextView nameView = (TextView) view.findViewById(R.id.multimediaNameTextView);
        CourseElement element = (CourseElement) this.items.get(i);
        Picasso imageLoader = Picasso.with(view.getContext());
        String url;
        String thumbnailUrl;
        // Video thumbnails are stored next to the video with a .thb extension
        if (element.type == 1 && (url = element.link) != null && !url.isEmpty()) {
            // For example, "lesson.mp4" becomes "lesson.thb"; replace changes every ".mp4"
            // occurrence, not just the suffix.
            thumbnailUrl = element.link.replace(".mp4", ".thb");
        } else {
            thumbnailUrl = null;
        }
        imageLoader.load(thumbnailUrl).into(thumbnailView, null);
        nameView.setText(element.name);
        return view;
    }

    /**
     * The activity argument is not kept; only the list is stored.
     */
    public MultimediaAdapter(UnitViewActivity unitViewActivity, List list) {
        this.items = list;
    }
}
