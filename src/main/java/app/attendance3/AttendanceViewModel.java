/*
 * Holds the data source and executor for the attendance screen and exposes a LiveData of
 * Result<Attendance> that starts with no value. Only mutableResults can set a value, while
 * observers read through results, which is the same object typed as read-only. The nested factory
 * lets ViewModelProvider build this class with those two constructor arguments.
 */
package app.attendance3;

import app.notes.CourseParser;
import app.attendance2.Attendance;
import app.state.Result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public final class AttendanceViewModel extends ViewModel {
    public final CourseParser repository;
    public final Executor executor;
    public final MutableLiveData<Result<Attendance>> mutableResults;
    public final LiveData<Result<Attendance>> results;

    public static final class AttendanceViewModelFactory implements ViewModelProvider.Factory {
        public final CourseParser repository;
        public final Executor executor;

        public AttendanceViewModelFactory(CourseParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts AttendanceViewModel or any of its supertypes, such as
            // ViewModel itself; any other requested class is rejected, which also keeps the
            // unchecked cast below from failing.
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
        MutableLiveData<Result<Attendance>> mutableResults = new MutableLiveData<>();
        this.mutableResults = mutableResults;
        LiveData<Result<Attendance>> results = mutableResults;
        this.results = results;
    }
}
