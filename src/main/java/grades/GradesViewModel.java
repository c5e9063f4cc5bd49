/*
 * Holds the grades screen state: gradesData is written by GradesCallback, and grades exposes the
 * same object as read-only LiveData for observers.
 */
package grades;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class GradesViewModel extends AndroidViewModel {
    public final Lazy repository;
    public final MutableLiveData<GradesInfoCollectionWrapper> gradesData;
    public final LiveData<GradesInfoCollectionWrapper> grades;

    public GradesViewModel(Application application) {
        super(application);
        // The WebApiManager instance is fetched on the first access to repository, and Kotlin's
        // default lazy caches it, so later reads return the same object.
        this.repository = LazyKt.lazy(new Function0() {
            public Object invoke() {
                return WebApiManager.getInstance(GradesViewModel.this.getApplication());
            }
        });
        this.gradesData = new MutableLiveData<>();
        this.grades = this.gradesData;
    }
}
