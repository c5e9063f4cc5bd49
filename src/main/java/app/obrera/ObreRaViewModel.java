/*
 * A view model that exposes the ObreRa LiveData filled by ObreRaCallback, along with a lazily
 * created WebApiManager. The manager is built from the application on the first read of
 * repository.
 */
package app.obrera;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ObreRaViewModel extends AndroidViewModel {
    public final MutableLiveData<ObreRa> obreRaData;
    public final LiveData<ObreRa> obreRaDataLiveData;
    /**
     * An untyped Lazy, so callers must cast its value; the initializer runs at most once.
     */
    public final Lazy repository;

    public ObreRaViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The WebApiManager is obtained by RepositoryInitializer.invoke, not in this constructor.
        this.repository = LazyKt.lazy(new RepositoryInitializer());
        obreRaData = new MutableLiveData<>();
        // The same object as obreRaData, exposed through the read-only LiveData type.
        obreRaDataLiveData =  obreRaData;
    }

    public final class RepositoryInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return WebApiManager.getInstance(ObreRaViewModel.this.getApplication());
        }
        public RepositoryInitializer() {
            // The 0 passed to Lambda is the arity of this Function0, which takes no arguments.
            super(0);
        }
    }
}
