/*
 * Keeps the course list result for a screen in a ViewModel, so it survives configuration changes,
 * along with the repository and executor it was built with. The nested factory supplies those two
 * dependencies, because the default ViewModel provider cannot pass constructor arguments.
 */
package schedule;

public final class ScheduleCoursesViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Read-only view of scheduleCoursesData. Both fields refer to the same object, so values set
     * on the mutable field reach observers of this one; it holds no value until one is set.
     */
    public final androidx.lifecycle.LiveData<app.state.Result<java.util.ArrayList<schedule.ScheduleCourse>>> scheduleCourses;

    public final app.notes.NotesRepository repository;
    public final java.util.concurrent.Executor executor;

    public final androidx.lifecycle.MutableLiveData<app.state.Result<java.util.ArrayList<schedule.ScheduleCourse>>> scheduleCoursesData;

    public static final class ScheduleCoursesViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        public final app.notes.NotesRepository repository;
        public final java.util.concurrent.Executor executor;

        public ScheduleCoursesViewModelFactory(app.notes.NotesRepository notesRepository, java.util.concurrent.Executor executor) {
            this.repository = notesRepository;
            this.executor = executor;
        }

        @Override
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "modelClass");
            // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated
            // class throws IllegalArgumentException.
            if (cls.isAssignableFrom(schedule.ScheduleCoursesViewModel.class)) {
                return (T) new schedule.ScheduleCoursesViewModel(this.repository, this.executor);
            }
            throw new java.lang.IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public ScheduleCoursesViewModel(app.notes.NotesRepository notesRepository, java.util.concurrent.Executor executor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notesRepository, "scheduleCoursesRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = notesRepository;
        this.executor = executor;
        androidx.lifecycle.MutableLiveData<app.state.Result<java.util.ArrayList<schedule.ScheduleCourse>>> liveData = new androidx.lifecycle.MutableLiveData<>();
        this.scheduleCoursesData = liveData;
        this.scheduleCourses = liveData;
    }
}
