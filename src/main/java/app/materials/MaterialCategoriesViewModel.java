/*
 * Holds the material category and file results for the categories screen across configuration
 * changes, together with a web API client and a worker pool that are both created lazily on first
 * use. Background work posts Resource values into the mutable LiveData fields, and the fragment
 * observes read-only views of the same objects.
 */
package app.materials;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.concurrent.ExecutorService;

import kotlin.LazyKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.Resource;
import app.base.ScheduleData;
import app.base.WebApiManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class MaterialCategoriesViewModel extends AndroidViewModel {
    public final MutableLiveData<Resource<ScheduleData>> categoriesResult;
    public final MutableLiveData<Resource<File>> fileResult;
    /**
     * Read-only views of the two mutable fields. They are the same objects, typed as LiveData so
     * that observers get no setter.
     */
    public final LiveData<Resource<ScheduleData>> categoriesData;
    public final LiveData<Resource<File>> fileData;
    public final Lazy apiHolder = LazyKt.lazy((Function0) (new WebApiProvider()));
    /**
     * A pool of four threads from CategoriesExecutorFactory, built on the first
     * getExecutorService() call.
     */
    public final Lazy executorService = LazyKt.lazy(CategoriesExecutorFactory.INSTANCE);

    private final class WebApiProvider extends Lambda implements Function0 {
        WebApiProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return WebApiManager.getInstance(MaterialCategoriesViewModel.this.getApplication());
        }
    }

    public MaterialCategoriesViewModel(Application application) {
        super(application);

        categoriesResult = new MutableLiveData<>();
        categoriesData = categoriesResult;
        fileResult = new MutableLiveData<>();
        fileData = fileResult;
    }

    /**
     * A single JSON object becomes a one-element array and an array is returned as is. Anything
     * else, null included, becomes a new empty array; for example, a string gives [].
     */
    public final JSONArray toJsonArray(Object cSharpJson) {
        JSONArray cSharpJsonCategoriesArray;
        if (cSharpJson instanceof JSONObject) {
            cSharpJsonCategoriesArray = new JSONArray();
            cSharpJsonCategoriesArray.put(cSharpJson);
        } else if (cSharpJson instanceof JSONArray) {
            cSharpJsonCategoriesArray = (JSONArray) cSharpJson;
        } else {
            cSharpJsonCategoriesArray = new JSONArray();
        }
        return cSharpJsonCategoriesArray;
    }

    @Override
    public void onCleared() {
        // shutdown lets queued tasks finish but rejects new ones. Because getExecutorService()
        // resolves the lazy value, a pool is created here if none existed yet.
        getExecutorService().shutdown();
    }

    public final WebApiManager getApi() {
        return (WebApiManager)this.apiHolder.getValue();
    }

    public final ExecutorService getExecutorService() {
        return (ExecutorService)this.executorService.getValue();
    }
}
