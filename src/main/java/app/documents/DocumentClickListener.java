/*
 * Forwards a row tap to the adapter's listener, along with the Document at the captured position,
 * read from the adapter's list when the tap happens.
 */
package app.documents;

import android.view.View;

public final class DocumentClickListener implements View.OnClickListener {
    public final DocumentAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.listener.onDocumentClick((Document) owner.documents.get(position));
    }

    public DocumentClickListener(DocumentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
