/*
 * Holds the state for the course statistics screen: the NotesRepository and Executor it was built
 * with, and one MutableLiveData that observers read as result while writers post to mutableResult.
 * StatisticsRunnable with kind 0 fills it from the repository's API with a Result.Success or
 * Result.Error.
 */
package app.repository;

import app.notes.NotesRepository;
import app.state.Result;
import app.statistics.StatisticsResponse;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

public final class CourseStatisticsViewModel extends ViewModel {
    public final Executor executor;
    public final MutableLiveData<Result<StatisticsResponse>> mutableResult;
    public final NotesRepository repository;
    public final LiveData<Result<StatisticsResponse>> result;

    public static final class CourseStatisticsViewModelFactory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final NotesRepository repository;

        public CourseStatisticsViewModelFactory(NotesRepository notesRepository, Executor executor2) {
            this.repository = notesRepository;
            this.executor = executor2;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            if (cls.isAssignableFrom(CourseStatisticsViewModel.class)) {
                // isAssignableFrom also accepts supertypes, so asking for ViewModel.class returns
                // this class too; an unrelated class throws IllegalArgumentException.
                return (T) new CourseStatisticsViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public CourseStatisticsViewModel(NotesRepository notesRepository, Executor executor2) {
        this.repository = notesRepository;
        this.executor = executor2;
        MutableLiveData<Result<StatisticsResponse>> mutableLiveData = new MutableLiveData<>();
        this.mutableResult = mutableLiveData;
        // Both fields hold the same object, so values posted to mutableResult reach observers of
        // result.
        this.result = mutableLiveData;
    }
}
