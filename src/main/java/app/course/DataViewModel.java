/*
 * Holds the program-certificate state for a screen. The WebApiManager is created from the
 * application on the first read of lazyRepository. Responses and errors written into stateLiveData
 * by DataCallback are exposed to observers through state.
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
import kotlin.jvm.internal.Intrinsics;

public final class DataViewModel extends AndroidViewModel {
    public final Lazy<WebApiManager> lazyRepository;

    public final MutableLiveData<ProgramCertResponse> stateLiveData;

    public final LiveData<ProgramCertResponse> state;

    public DataViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Kotlin's default lazy is synchronized, so getInstance runs at most once, on first
        // access, even with concurrent readers.
        lazyRepository = LazyKt.lazy(new Function0() {
            public Object invoke() {
                return WebApiManager.getInstance(DataViewModel.this.getApplication());
            }
        });
        stateLiveData = new MutableLiveData<ProgramCertResponse>();
        // state is the same object as stateLiveData, typed as LiveData so observers cannot set
        // values through it.
        state = stateLiveData;
    }
}
