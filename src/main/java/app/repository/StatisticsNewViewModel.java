/*
 * Keeps the state for a statistics report screen: the StatisticsNewRepository and Executor it was
 * created with, and one LiveData of Result<StatisticsReport> that writers set through
 * mutableResult and observers read as result. The nested factory lets a ViewModelProvider build it
 * with those two dependencies.
 */
package app.repository;

import app.state.Result;
import app.statistics.StatisticsReport;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

public final class StatisticsNewViewModel extends ViewModel {
    public final Executor executor;
    public final MutableLiveData<Result<StatisticsReport>> mutableResult;
    public final StatisticsNewRepository repository;
    public final LiveData<Result<StatisticsReport>> result;

    public static final class StatisticsNewViewModelFactory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final StatisticsNewRepository repository;

        public StatisticsNewViewModelFactory(StatisticsNewRepository statisticsNewRepository, Executor executor2) {
            this.repository = statisticsNewRepository;
            this.executor = executor2;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // The check passes for StatisticsNewViewModel and any of its supertypes, so
            // ViewModel.class also yields this class; anything else throws.
            if (cls.isAssignableFrom(StatisticsNewViewModel.class)) {
                return (T) new StatisticsNewViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public StatisticsNewViewModel(StatisticsNewRepository statisticsNewRepository, Executor executor2) {
        this.repository = statisticsNewRepository;
        this.executor = executor2;
        MutableLiveData<Result<StatisticsReport>> mutableLiveData = new MutableLiveData<>();
        this.mutableResult = mutableLiveData;
        // result is the same object as mutableResult, typed as read-only LiveData.
        this.result = mutableLiveData;
    }
}
