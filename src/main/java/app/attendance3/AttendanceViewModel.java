package app.attendance3;

import app.notes.CourseParser;
import app.attendance2.Attendance;
import app.state.Result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.q;
import androidx.lifecycle.z;

import java.util.concurrent.Executor;

/**
 * Keeps the repository and executor it was built with. results is the same object as
 * mutableResults, typed as LiveData for readers.
 */
public final class AttendanceViewModel extends z {
    public final CourseParser repository;
    public final Executor executor;
    public final q<Result<Attendance>> mutableResults;
    public final LiveData<Result<Attendance>> results;

    public static final class AttendanceViewModelFactory implements a0_2.b_2 {
        public final CourseParser repository;
        public final Executor executor;

        public AttendanceViewModelFactory(CourseParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends z> T a(Class<T> modelClass) {
            // isAssignableFrom accepts this class or any supertype of it. Any other requested
            // class throws.
            if (!modelClass.isAssignableFrom(AttendanceViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            CourseParser courseParser = this.repository;
            Executor executor = this.executor;
            return (T) new AttendanceViewModel(courseParser, executor);
        }
    }

    public AttendanceViewModel(CourseParser attendanceRepository, Executor executor) {
        this.repository = attendanceRepository;
        this.executor = executor;
        q<Result<Attendance>> mutableResults = new q<>();
        this.mutableResults = mutableResults;
        LiveData<Result<Attendance>> results = mutableResults;
        this.results = results;
    }
}
