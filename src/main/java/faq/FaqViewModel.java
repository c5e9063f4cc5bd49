/*
 * ViewModel that keeps the CourseParser repository and Executor used to fetch FAQ entries and
 * exposes the result as LiveData. FaqFetchTask reads the repository field and posts into
 * mutableFaqs, while observers read the same instance through faqs. The nested factory gives both
 * dependencies to ViewModelProvider, because this class has no no-argument constructor.
 */
package faq;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.notes.CourseParser;

import app.state.Result;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class FaqViewModel extends ViewModel {
    public final CourseParser repository;
    public final Executor executor;
    public final MutableLiveData<Result<ArrayList<Faq>>> mutableFaqs;
    public final LiveData<Result<ArrayList<Faq>>> faqs;

    public static final class FaqViewModelFactory implements ViewModelProvider.Factory {
        public final CourseParser repository;
        public final Executor executor;

        public FaqViewModelFactory(CourseParser courseParser, Executor executor) {
            this.repository = courseParser;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Only FaqViewModel or one of its supertypes passes; for example,
            // FaqCoursesViewModel.class throws IllegalArgumentException.
            if (!modelClass.isAssignableFrom(FaqViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new FaqViewModel(this.repository, this.executor);
        }
    }

    public FaqViewModel(CourseParser courseParser, Executor executor) {
        this.repository = courseParser;
        this.executor = executor;
        MutableLiveData<Result<ArrayList<Faq>>> mutableLiveData = new MutableLiveData<>();
        this.mutableFaqs = mutableLiveData;
        // faqs is the same object as mutableFaqs, typed as LiveData so observers cannot set values
        // through it.
        this.faqs = mutableLiveData;
    }
}
