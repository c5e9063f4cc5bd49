package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.dls.features.offlinevideo.DownloadingView;
import com.selmetec.iss.R;

/**
 * View binding of activity_my_downloads: the running download, the list of finished and failed
 * downloads, and the text shown when that list is empty.
 */
public final class NotesBinding {
    public final LinearLayout root;
    public final DownloadingView downloadingView;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public NotesBinding(LinearLayout root, DownloadingView downloadingView, RecyclerView recyclerView, TextView emptyText) {
        this.root = root;
        this.downloadingView = downloadingView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NotesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_my_downloads, null, false));
    }

    public static NotesBinding bind(View rootView) {
        return new NotesBinding((LinearLayout) rootView,
                (DownloadingView) rootView.findViewById(R.id.my_downloads_downloading_view),
                (RecyclerView) rootView.findViewById(R.id.my_downloads_recycler_view),
                (TextView) rootView.findViewById(R.id.my_downloads_empty_text));
    }
}
