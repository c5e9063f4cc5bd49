/*
 * Holds the screen's document list in LiveData, together with a lazily created WebApiManager for
 * the application. documents is the writable side, which DocumentsCallback sets. documentsLive is
 * the same object, exposed with the read-only LiveData type.
 */
package app.documents;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class DocumentsViewModel extends AndroidViewModel {
    public final Lazy dataSource;
    public final MutableLiveData<List<Document>> documents;
    public final LiveData<List<Document>> documentsLive;

    public DocumentsViewModel(Application application) {
        super(application);
        // Lazily supplies the api manager for this application
        final class ApiManagerProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return WebApiManager.getInstance(DocumentsViewModel.this.getApplication());
            }

            ApiManagerProducer() {
                // The 0 passed to Lambda is the arity, matching Function0, which takes no
                // arguments.
                super(0);
            }
        }
        // WebApiManager.getInstance runs on the first dataSource.getValue() call, not when the
        // view model is constructed.
        dataSource = LazyKt.lazy(new ApiManagerProducer());
        documents = new MutableLiveData<List<Document>>();
        documentsLive = documents;
    }
}
