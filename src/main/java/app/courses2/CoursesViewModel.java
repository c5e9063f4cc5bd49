package app.courses2;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.q;
import androidx.lifecycle.z;

import app.model2.Lesson;
import app.notes.CourseParser;
import app.state.Result;

import java.util.List;
import java.util.concurrent.Executor;

import y.d_2;

/**
 * Holds the courses result for observers. The repository and executor are kept for loading it.
 */
public final class CoursesViewModel extends z {
    public final CourseParser repository;
    public final Executor executor;

    public final q<Result<List<Lesson>>> mutableCourses;

    /**
     * The same object as mutableCourses, exposed under a second field.
     */
    public final q<Result<List<Lesson>>> courses;

    public CoursesViewModel(CourseParser coursesRepository, Executor executor) {
        d_2.j(coursesRepository, "coursesRepository");
        d_2.j(executor, "executor");
        this.repository = coursesRepository;
        this.executor = executor;
        mutableCourses = new q<>();
        courses = mutableCourses;
    }

    public static final class CoursesViewModelFactory implements a0_2.b_2 {
        public final CourseParser repository;
        public final Executor executor;

        public CoursesViewModelFactory(CourseParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends z> T a(Class<T> modelClass) {
            d_2.j(modelClass, "modelClass");
            // Serves CoursesViewModel and any supertype request. Any other class throws.
            if (modelClass.isAssignableFrom(CoursesViewModel.class)) {
                return (T) new CoursesViewModel(repository, executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
