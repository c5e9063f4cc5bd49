package app.documents;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import app.lambdas.LambdaBase;

import app.functions.Producer;

import java.util.List;

import app.factories.LazyFactory;

import app.holders.LazyValue;

public final class DocumentsViewModel extends AndroidViewModel {
    public final LazyValue dataSource;
    public final MutableLiveData<List<Document>> documents;
    public final LiveData<List<Document>> documentsLive;

    public DocumentsViewModel(Application application) {
        super(application);
        // Lazily supplies the api manager for this application
        final class ApiManagerProducer extends LambdaBase implements Producer {
            @Override
            public Object produce() {
                return WebApiManager.getInstance(DocumentsViewModel.this.getApplication());
            }

            ApiManagerProducer() {
                super(0);
            }
        }
        dataSource = LazyFactory.create(new ApiManagerProducer());
        documents = new MutableLiveData<List<Document>>();
        // Both fields are the same object. documentsLive only narrows the type so outside code
        // cannot set values.
        documentsLive = documents;
    }
}
