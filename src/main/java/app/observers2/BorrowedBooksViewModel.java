/*
 * Exposes borrowed-book results to the UI as LiveData, and is built by its nested factory from a
 * CourseParser and an Executor. mutableBooks and books are one object under two types, so
 * observers of books receive whatever value is set on mutableBooks.
 */
package app.observers2;

import app.notes.CourseParser;
import app.state.Result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.Executor;

public final class BorrowedBooksViewModel extends ViewModel {

    public final CourseParser repository;
    public final Executor executor;
    public final MutableLiveData<Result<List<BorrowedBook>>> mutableBooks;
    public final LiveData<Result<List<BorrowedBook>>> books;

    public BorrowedBooksViewModel(CourseParser borrowedBooksRepository, Executor executor) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(borrowedBooksRepository, "borrowedBooksRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = borrowedBooksRepository;
        this.executor = executor;
        this.mutableBooks = new MutableLiveData<>();
        this.books = this.mutableBooks;
    }


    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        /**
         * Passed unchanged to every view model this factory creates, so all of them share the same
         * repository and executor instances.
         */
        public final CourseParser repository;
        public final Executor executor;

        public ViewModelFactory(CourseParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }


        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(BorrowedBooksViewModel.class)) {
                return (T) new BorrowedBooksViewModel(this.repository, this.executor);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
