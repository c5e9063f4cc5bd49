/*
 * Holds the course-details state as four LiveData streams, each exposed twice. Loaders such as
 * ArchivedLiveClassLoader post into the MutableLiveData, and observers read a LiveData view of the
 * same object. The repository and executor are supplied through the nested factory. Each stream
 * has no value until something posts to it.
 */
package app.coursedetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.model2.ArchivedLiveClass;
import app.model2.ArchivedClassInfo;
import app.model2.EduWallPost;
import app.model2.Module;
import app.state.Result;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsViewModel extends ViewModel {
    /**
     * Read directly by ArchivedLiveClassLoader to reach the web API and saved key.
     */
    public final AttachmentParser courseDetailsRepository;
    public final Executor executor;
    public final MutableLiveData<Result<List<Module>>> mutableSections;
    public final LiveData<Result<List<Module>>> sections;
    public final MutableLiveData<Result<List<EduWallPost>>> mutableFiles;
    public final LiveData<Result<List<EduWallPost>>> files;
    public final MutableLiveData<Result<List<ArchivedLiveClass>>> mutableLessons;
    public final LiveData<Result<List<ArchivedLiveClass>>> lessons;
    public final MutableLiveData<Result<ArchivedClassInfo>> mutableArchivedClass;
    public final LiveData<Result<ArchivedClassInfo>> archivedClass;

    public CourseDetailsViewModel(AttachmentParser courseDetailsRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(courseDetailsRepository, "courseDetailsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.courseDetailsRepository = courseDetailsRepository;
        this.executor = executor;
        // Each mutable field and its LiveData field point to the same instance, so a postValue on
        // the mutable one reaches observers of the other.
        MutableLiveData<Result<List<Module>>> mutableLiveData = new MutableLiveData<>();
        this.mutableSections = mutableLiveData;
        this.sections = mutableLiveData;
        MutableLiveData<Result<List<EduWallPost>>> mutableLiveData2 = new MutableLiveData<>();
        this.mutableFiles = mutableLiveData2;
        this.files = mutableLiveData2;
        MutableLiveData<Result<List<ArchivedLiveClass>>> mutableLiveData3 = new MutableLiveData<>();
        this.mutableLessons = mutableLiveData3;
        this.lessons = mutableLiveData3;
        MutableLiveData<Result<ArchivedClassInfo>> mutableLiveData4 = new MutableLiveData<>();
        this.mutableArchivedClass = mutableLiveData4;
        this.archivedClass = mutableLiveData4;
    }

    public static final class CourseDetailsViewModelFactory implements ViewModelProvider.Factory {
        public final AttachmentParser repository;
        public final Executor executor;

        public CourseDetailsViewModelFactory(AttachmentParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> cls) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            // isAssignableFrom accepts CourseDetailsViewModel or any of its supertypes, so asking
            // for ViewModel.class also yields a CourseDetailsViewModel. Any other class throws
            // IllegalArgumentException.
            if (cls.isAssignableFrom(CourseDetailsViewModel.class)) {
                // Each call builds a new view model sharing the factory's repository and executor.
                return (T) new CourseDetailsViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
