/*
 * ViewModel that holds an ObligationsRepository and an Executor and exposes a Result-wrapped list
 * of FaqCourse objects as LiveData. The same MutableLiveData instance is stored twice:
 * mutableFaqCourses for writing and faqCourses as the read-only type for observers. The nested
 * factory lets ViewModelProvider build it with both dependencies, which the default factory cannot
 * supply.
 */
package faq;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.obligations.ObligationsRepository;

import app.state.Result;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class FaqCoursesViewModel extends ViewModel {
    public final ObligationsRepository repository;
    public final Executor executor;
    public final MutableLiveData<Result<ArrayList<FaqCourse>>> mutableFaqCourses;
    public final LiveData<Result<ArrayList<FaqCourse>>> faqCourses;

    public static final class FaqCoursesViewModelFactory implements ViewModelProvider.Factory {
        public final ObligationsRepository repository;
        public final Executor executor;

        public FaqCoursesViewModelFactory(ObligationsRepository obligationsRepository, Executor executor) {
            this.repository = obligationsRepository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts FaqCoursesViewModel and its supertypes. For example,
            // FaqCoursesViewModel.class succeeds, while an unrelated ViewModel class such as
            // FaqViewModel.class throws.
            if (!modelClass.isAssignableFrom(FaqCoursesViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // The unchecked cast holds because the check above ensures T is FaqCoursesViewModel or
            // one of its supertypes.
            return (T) new FaqCoursesViewModel(this.repository, this.executor);
        }
    }

    public FaqCoursesViewModel(ObligationsRepository obligationsRepository, Executor executor) {
        this.repository = obligationsRepository;
        this.executor = executor;
        MutableLiveData<Result<ArrayList<FaqCourse>>> mutableLiveData = new MutableLiveData<>();
        this.mutableFaqCourses = mutableLiveData;
        // Both fields share one instance, so values set on mutableFaqCourses reach observers of
        // faqCourses.
        this.faqCourses = mutableLiveData;
    }
}
