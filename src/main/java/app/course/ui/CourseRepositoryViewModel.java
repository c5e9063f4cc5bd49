/*
 * Holds a notes repository and an executor and exposes two LiveData streams, one carrying a Result
 * with a list of module descriptors and one carrying a Result with a File. The nested factory lets
 * a ViewModelProvider build this view model with those two dependencies. Background tasks post
 * into the mutable fields, and observers read the LiveData views of the same objects.
 */
package app.course.ui;

import app.notes.NotesRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import app.model.ModuleDescriptor;
import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class CourseRepositoryViewModel extends ViewModel {
    /**
     * Supplies the repository and the executor that a no-argument construction path could not
     * provide.
     */
    public static final class CourseRepositoryViewModelFactory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final NotesRepository repository;

        public CourseRepositoryViewModelFactory(NotesRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The check asks whether CourseRepositoryViewModel can be assigned to the requested
            // class, so it accepts that class or any of its supertypes, and every other class
            // throws.
            if (modelClass.isAssignableFrom(CourseRepositoryViewModel.class)) {
                return (T) new CourseRepositoryViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public final NotesRepository repository;
    public final LiveData<Result<List<ModuleDescriptor>>> courses;
    public final MutableLiveData<Result<List<ModuleDescriptor>>> coursesData;
    public final LiveData<Result<File>> file;
    public final MutableLiveData<Result<File>> fileData;
    public final Executor executor;

    public CourseRepositoryViewModel(NotesRepository repository, Executor executor) {
        Intrinsics.checkNotNullParameter(repository, "courseRepositoryRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = repository;
        this.executor = executor;
        // Each LiveData field and its mutable twin reference one object, so a postValue on
        // coursesData or fileData reaches the observers of courses or file.
        MutableLiveData<Result<List<ModuleDescriptor>>> mutableLiveData = new MutableLiveData<>();
        this.coursesData = mutableLiveData;
        this.courses = mutableLiveData;
        MutableLiveData<Result<File>> mutableLiveData2 = new MutableLiveData<>();
        this.fileData = mutableLiveData2;
        this.file = mutableLiveData2;
    }
}
