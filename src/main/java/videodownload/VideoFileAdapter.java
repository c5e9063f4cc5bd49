/*
 * A list adapter that shows each VideoFile's name in a single TextView row. A recycled view is
 * wrapped in a new binding instead of being inflated again. Otherwise item_video_file is inflated,
 * and its root must be a TextView. Every item id is 0, so ids do not tell rows apart.
 */
package videodownload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.binding.ItemVideoFileBinding;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.Objects;

public final class VideoFileAdapter extends BaseAdapter {
    public final ArrayList<VideoFile> videoFiles;

    public VideoFileAdapter() {
        this.videoFiles = new ArrayList<>();
    }

    /**
     * A Kotlin default-argument constructor. When bit 1 of flags is set, the passed list is
     * ignored and an empty list is used (flags 1 gives an empty adapter). Otherwise the given list
     * itself is used.
     */
    public VideoFileAdapter(ArrayList list, int flags) {
        this.videoFiles = (flags & 1) != 0 ? new ArrayList<>() : list;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        VideoFile videoFile = videoFiles.get(position);
        return videoFile;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return videoFiles.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemVideoFileBinding binding;

        if (view != null) {
            // A recycled view is assumed to be a TextView this adapter created. The binding uses
            // that same view as both root and name field.
            TextView textView = (TextView) view;
            binding = new ItemVideoFileBinding(textView, textView);
        } else {
            // The layout is inflated with attachToRoot false, so the list view attaches the row
            // itself.
            View inflate = LayoutInflater.from(viewGroup == null ? null : viewGroup.getContext())
                    .inflate(R.layout.item_video_file, viewGroup, false);
            Objects.requireNonNull(inflate, "rootView");
            TextView textView = (TextView) inflate;
            binding = new ItemVideoFileBinding(textView, textView);
        }
        ((TextView) binding.nameText).setText(videoFiles.get(position).getName());
        TextView root = (TextView) binding.root;
        return root;
    }
}
