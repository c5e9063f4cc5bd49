/*
 * Puts the result of a documents request into the view model's LiveData: the received List on
 * success, or null on error.
 */
package app.documents;

import java.util.List;

import app.base.ApiCallback;

public final class DocumentsCallback extends ApiCallback {
    public final DocumentsViewModel viewModel;

    @Override
    public void showError(int statusCode, String errorMessage, Throwable t) {
        viewModel.documents.setValue(null);
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a List of Document, because observers of the LiveData read its elements as
        // Document.
        List list = (List) data;
        viewModel.documents.setValue(list);
    }

    public DocumentsCallback(DocumentsViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }
}
