/*
 * Holds the state for an attendance screen: a repository and an executor supplied through its
 * factory, plus one Result-wrapped SchoolAttendanceWrapper slot. The same MutableLiveData object
 * is exposed twice, through the mutable field for writers and through the LiveData-typed field for
 * observers.
 */
package app.attendance;

import app.notes.NotesRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.state.Result;

import java.util.concurrent.Executor;

public final class SchoolAttendanceViewModel extends ViewModel {

    public final NotesRepository repository;

    public final Executor executor;

    public final MutableLiveData<Result<SchoolAttendanceWrapper>> mutableWrapper;

    public final LiveData<Result<SchoolAttendanceWrapper>> wrapper;

    public SchoolAttendanceViewModel(NotesRepository repository, Executor executor) {
        this.repository = repository;
        this.executor = executor;
        MutableLiveData<Result<SchoolAttendanceWrapper>> liveData = new MutableLiveData<>();
        mutableWrapper = liveData;
        wrapper = liveData;
    }

    public static final class SchoolAttendanceViewModelFactory implements ViewModelProvider.Factory {

        public final Executor executor;

        public final NotesRepository repository;

        public SchoolAttendanceViewModelFactory(NotesRepository repository, Executor executor) {
            super();
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts this class and its supertypes, so a request for
            // ViewModel.class also gets a SchoolAttendanceViewModel. Any other class throws.
            if (!modelClass.isAssignableFrom(SchoolAttendanceViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // This unchecked cast is valid because the check above passed.
            return (T) new SchoolAttendanceViewModel(repository, executor);
        }
    }

}
