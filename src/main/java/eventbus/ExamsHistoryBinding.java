package eventbus;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_exams_history: the layout is the list itself, so root and
 * recyclerView are the same view.
 */
public final class ExamsHistoryBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public ExamsHistoryBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return root;
    }
}
