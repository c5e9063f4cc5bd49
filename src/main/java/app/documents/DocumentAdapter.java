/*
 * Shows a list of Document rows in a RecyclerView. onCreateViewHolder inflates item_document and
 * looks up its five child views to build an ItemDocumentBinding. onBindViewHolder fills those
 * views from the Document at the given position and attaches a DocumentClickListener, which
 * reports the tap through the listener field. The list is stored by reference, and getItemCount
 * reads its current size.
 */
package app.documents;

import app.binding.StringUtils;
import app.binding2.ItemDocumentBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {
    public final ArrayList<Document> documents;
    public final OnDocumentClickListener listener;

    public interface OnDocumentClickListener {
        void onDocumentClick(Document document);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemDocumentBinding binding;

        public ViewHolder(ItemDocumentBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * If bit 1 of noname is set, the documents argument is replaced by a new empty list. For
     * example, noname=1 ignores the argument and noname=0 keeps it.
     */
    public DocumentAdapter(ArrayList<Document> documents, OnDocumentClickListener listener, int noname) {
        super();
        if ((noname & 1) != 0) {
            documents = new ArrayList();
        }
        this.documents = documents;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView adds item views itself.
        View v = StringUtils.inflate(parent, R.layout.item_document, parent, false);
        // id always holds the view being looked up at that moment, so the exception below names
        // the first child that is missing.
        int id = R.id.documentDesriptionTextView;
        TextView documentDesriptionTextView = (TextView) ViewBindings.findChildViewById(v, R.id.documentDesriptionTextView);
        if (documentDesriptionTextView != null) {
            id = R.id.documentNameTextView;
            TextView documentNameTextView = (TextView) ViewBindings.findChildViewById(v, R.id.documentNameTextView);
            if (documentNameTextView != null) {
                id = R.id.fileIconImageView;
                ImageView fileIconImageView = (ImageView) ViewBindings.findChildViewById(v, R.id.fileIconImageView);
                if (fileIconImageView != null) {
                    id = R.id.fileNameTextView;
                    TextView fileNameTextView = (TextView) ViewBindings.findChildViewById(v, R.id.fileNameTextView);
                    if (fileNameTextView != null) {
                        id = R.id.fileSizeTextView;
                        TextView fileSizeTextView = (TextView) ViewBindings.findChildViewById(v, R.id.fileSizeTextView);
                        if (fileSizeTextView != null) {
                            // The layout's root view must be a ConstraintLayout, because it is
                            // cast before being passed to the binding.
                            return new ViewHolder(new ItemDocumentBinding((ConstraintLayout) v, documentDesriptionTextView, documentNameTextView, fileIconImageView, fileNameTextView, fileSizeTextView));
                        }
                    }
                }
            }
        }

        // For example, if fileNameTextView is absent, the message ends with the full resource name
        // of R.id.fileNameTextView.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position lies in the range from 0 to getItemCount() minus 1, so it indexes the same list
        // that getItemCount measures.
        Document document = (Document) documents.get(position);
        ItemDocumentBinding binding = holder.binding;
        binding.documentNameTextView.setText(document.getName());
        binding.documentDesriptionTextView.setText(document.getDescription());
        binding.fileNameTextView.setText(document.getFileName());
        binding.fileSizeTextView.setText(document.getFileSize());
        binding.fileIconImageView.setImageResource(document.getIconResource());
        // A new listener is made on each bind and captures the position passed to this call.
        holder.itemView.setOnClickListener(new DocumentClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }
}
