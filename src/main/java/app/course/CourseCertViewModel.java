/*
 * Holds the course certificate screen's state. Two MutableLiveData slots are written by
 * CertificationCallback and ResponseCallback, and each is also exposed as read-only LiveData. A
 * WebApiManager is obtained lazily.
 */
package app.course;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CourseCertViewModel extends AndroidViewModel {

    public final Lazy repositoryLazy;
    public final MutableLiveData<CourseCertification> certificationData;
    public final LiveData<CourseCertification> certificationLive;
    public final MutableLiveData<CourseCertResponse> responseData;
    public final LiveData<CourseCertResponse> responseLive;

    public CourseCertViewModel(Application application) {
        super(application);
        // The repository is created on first use
        repositoryLazy = LazyKt.lazy(new Function0<WebApiManager>() {
            @Override
            public WebApiManager invoke() {
                return WebApiManager.getInstance(getApplication());
            }
        });
        certificationData = new MutableLiveData<>();
        // The same object is exposed typed as LiveData, so outside observers can read values but
        // cannot set them without a cast.
        certificationLive = certificationData;
        responseData = new MutableLiveData<>();
        responseLive = responseData;
    }

    /**
     * The first call gets the manager for the application; later calls return that same instance.
     */
    public final WebApiManager getRepository() {
        return (WebApiManager) repositoryLazy.getValue();
    }
}
