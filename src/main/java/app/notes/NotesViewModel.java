/*
 * Holds the notes of one course as LiveData for a screen to observe. fillNotes hands this model
 * and the course id to a BackgroundTask of type 0. That task calls the notes endpoint through
 * notesRepository and posts Success with the list, or Error, to notesLiveData. Factory creates the
 * model for ViewModelProvider from a repository and an executor.
 */
package app.notes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.state.Result;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class NotesViewModel extends ViewModel {
    /**
     * The same object as notesLiveData, typed read-only for observers.
     */
    public final LiveData<Result<ArrayList<Note>>> notes;
    public final MutableLiveData<Result<ArrayList<Note>>> notesLiveData;
    public final NotesRepository notesRepository;
    public final Executor executor;

    public NotesViewModel(NotesRepository notesRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(notesRepository, "notesRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.notesRepository = notesRepository;
        this.executor = executor;
        MutableLiveData<Result<ArrayList<Note>>> mutableLiveData = new MutableLiveData<>();
        this.notesLiveData = mutableLiveData;
        this.notes = mutableLiveData;
    }

    /** Loads the notes of one course and posts the result; blocks, so it runs on the executor. */
    public void fillNotes(int courseId) {
        // run() is called directly here, so the request executes on the thread that calls
        // fillNotes, and the method returns only after the result has been posted.
        new BackgroundTask(this, courseId, 0).run();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final NotesRepository repository;

        public Factory(NotesRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Accepts NotesViewModel or any of its supertypes, such as ViewModel, and throws for
            // every other class.
            if (modelClass.isAssignableFrom(NotesViewModel.class)) {
                return (T) new NotesViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
