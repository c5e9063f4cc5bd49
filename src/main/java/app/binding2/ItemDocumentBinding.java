package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_document: one row of the documents list.
 */
public final class ItemDocumentBinding {
    public final ConstraintLayout root;
    public final TextView documentDesriptionTextView;
    public final TextView documentNameTextView;
    public final ImageView fileIconImageView;
    public final TextView fileNameTextView;
    public final TextView fileSizeTextView;

    public ItemDocumentBinding(ConstraintLayout root, TextView documentDesriptionTextView,
            TextView documentNameTextView, ImageView fileIconImageView, TextView fileNameTextView,
            TextView fileSizeTextView) {
        this.root = root;
        this.documentDesriptionTextView = documentDesriptionTextView;
        this.documentNameTextView = documentNameTextView;
        this.fileIconImageView = fileIconImageView;
        this.fileNameTextView = fileNameTextView;
        this.fileSizeTextView = fileSizeTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
