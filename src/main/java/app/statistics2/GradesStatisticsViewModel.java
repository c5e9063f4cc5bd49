package app.statistics2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import app.base.WebApiManager;

import jb.e5_2;

public final class GradesStatisticsViewModel extends androidx.lifecycle.a_2 {
    public final xe.d_2 repository;
    public final q<GradesStatisticsWrapper> mutableStatistics;
    /**
     * This is the same object as mutableStatistics, exposed under the LiveData type.
     */
    public final LiveData<GradesStatisticsWrapper> statistics;


    public GradesStatisticsViewModel(Application application) {
        super(application);
        // repository wraps a LazyRepository whose c() returns WebApiManager.getInstance for this
        // view model's c field.
        class LazyRepository extends gf.f implements ff.a_2 {
            @Override
            public Object c() {
                return WebApiManager.getInstance(GradesStatisticsViewModel.this.c);
            }

            LazyRepository() {
                super(0);
            }
        }
        this.repository = e5_2.b(new LazyRepository());
        this.mutableStatistics = new q<>();
        this.statistics = this.mutableStatistics;
    }
}
