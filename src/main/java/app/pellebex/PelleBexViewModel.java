/*
 * Holds the state the optional course screens share with their callbacks: one LiveData for the
 * full selection reply and one for the course list. It also supplies a WebApiManager resolved
 * lazily from the application.
 */
package app.pellebex;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import java.util.List;

public final class PelleBexViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Not assigned by the constructor; CourseListCallback requires it non-null and clears it on
     * error.
     */
    public MutableLiveData<List<SelectionOptionalCourse>> courseListLiveData;
    /**
     * Not assigned by the constructor; SelectionCallback requires it non-null and posts null on
     * failure.
     */
    public MutableLiveData<OptionalSelection> selectionLiveData;
    public final kotlin.Lazy webApiManagerLazy;

    public PelleBexViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Resolves the WebApiManager of this application on first use.
        final class WebApiManagerLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return WebApiManager.getInstance(PelleBexViewModel.this.getApplication());
            }

            WebApiManagerLoader() {
                super(0);
            }
        }
        // kotlin lazy runs the loader once, on the first getWebApiManager call, and caches the
        // result.
        this.webApiManagerLazy = kotlin.LazyKt.lazy(new WebApiManagerLoader());
    }

    public final WebApiManager getWebApiManager() {
        return (WebApiManager) this.webApiManagerLazy.getValue();
    }
}
