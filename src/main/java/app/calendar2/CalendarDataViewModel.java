/*
 * Holds the CalendarDataRepository and Executor that DutyFetchTask uses, and the LiveData it posts
 * into. The task writes to mutableResult, while observers get result, the same object typed as
 * read-only LiveData. The nested factory builds the view model with a given repository and
 * executor.
 */
package app.calendar2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Executor;

public final class CalendarDataViewModel extends ViewModel {

    public final CalendarDataRepository repository;
    public final Executor executor;

    public final MutableLiveData<Result<List<CalendarMonth>>> mutableResult;
    /**
     * Same instance as mutableResult, exposed without its setters.
     */
    public final LiveData<Result<List<CalendarMonth>>> result;

    public CalendarDataViewModel(
        CalendarDataRepository calendarDataRepository,
        Executor executor
    ) {
        super();

        Intrinsics.checkNotNullParameter(calendarDataRepository, "calendarDataRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");

        repository = calendarDataRepository;
        this.executor = executor;

        mutableResult = new MutableLiveData<>();
        result = mutableResult;
    }

    public static final class CalendarDataViewModelFactory implements ViewModelProvider.Factory {

        public final CalendarDataRepository repository;
        public final Executor executor;

        public CalendarDataViewModelFactory(CalendarDataRepository repository,
                                            Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        /**
         * Accepts any requested class that CalendarDataViewModel can be assigned to and rejects
         * others with IllegalArgumentException; the cast to T is unchecked.
         */
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(CalendarDataViewModel.class)) {
                return (T) new CalendarDataViewModel(this.repository, this.executor);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
