/*
 * Keeps the schedule statistic result for a screen in a ViewModel, along with the course parser
 * and executor it was created with. The nested factory passes those two to the constructor. The
 * mutable and read-only LiveData fields are one object, so observers of scheduleStatistic see
 * whatever is set on scheduleStatisticData.
 */
package schedule;

public final class ScheduleStatisticsViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Starts with no value; it changes only through scheduleStatisticData.
     */
    public final androidx.lifecycle.LiveData<app.state.Result<schedule.ScheduleStatistic>> scheduleStatistic;

    public final app.notes.CourseParser repository;
    public final java.util.concurrent.Executor executor;

    public final androidx.lifecycle.MutableLiveData<app.state.Result<schedule.ScheduleStatistic>> scheduleStatisticData;

    public static final class ScheduleStatisticsViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        public final app.notes.CourseParser repository;
        public final java.util.concurrent.Executor executor;

        public ScheduleStatisticsViewModelFactory(app.notes.CourseParser courseParser, java.util.concurrent.Executor executor) {
            this.repository = courseParser;
            this.executor = executor;
        }

        @Override
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "modelClass");
            // isAssignableFrom accepts this class or a supertype such as ViewModel; any other
            // class throws IllegalArgumentException.
            if (cls.isAssignableFrom(schedule.ScheduleStatisticsViewModel.class)) {
                return (T) new schedule.ScheduleStatisticsViewModel(this.repository, this.executor);
            }
            throw new java.lang.IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public ScheduleStatisticsViewModel(app.notes.CourseParser courseParser, java.util.concurrent.Executor executor) {
        // Rejects null dependencies at construction, so the stored fields are never null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courseParser, "scheduleStatisticsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = courseParser;
        this.executor = executor;
        androidx.lifecycle.MutableLiveData<app.state.Result<schedule.ScheduleStatistic>> liveData = new androidx.lifecycle.MutableLiveData<>();
        this.scheduleStatisticData = liveData;
        this.scheduleStatistic = liveData;
    }
}
