/*
 * Holds the grade statistics for a screen as LiveData and creates its WebApiManager repository
 * lazily, on first access.
 */
package app.statistics2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import kotlin.LazyKt;

public final class GradesStatisticsViewModel extends androidx.lifecycle.AndroidViewModel {
    public final kotlin.Lazy repository;
    public final MutableLiveData<GradesStatisticsWrapper> mutableStatistics;
    public final LiveData<GradesStatisticsWrapper> statistics;


    public GradesStatisticsViewModel(Application application) {
        super(application);
        // A zero-argument function object, so the lazy holder can call invoke() to get the
        // WebApiManager for the application context.
        class LazyRepository extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return WebApiManager.getInstance(GradesStatisticsViewModel.this.getApplication());
            }

            LazyRepository() {
                super(0);
            }
        }
        this.repository = LazyKt.lazy(new LazyRepository());
        this.mutableStatistics = new MutableLiveData<>();
        // statistics is the same object as mutableStatistics, typed read-only for observers;
        // writers such as StatisticsCallback set the mutable one.
        this.statistics = this.mutableStatistics;
    }
}
