/*
 * Keeps a CourseParser repository and an Executor given at construction and exposes two observable
 * results, one holding lists of UniqueKey and one holding lists of Book, each wrapped in Result
 * and ApiPayload. Each LiveData field is the same object as its MutableLiveData partner. It is
 * published under the read-only type so observers can watch it while writes stay with the mutable
 * field. The nested factory lets ViewModelProvider build the model with that repository and
 * executor.
 */
package app.library;

import app.base.ApiPayload;
import app.state.Result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import library.Book;
import library.UniqueKey;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import app.notes.CourseParser;

/**
 * <h1>LibraryViewModel class</h1>
 * <p>
 * ViewModel holding the library repository, an executor and the observable
 * search results and books.
 *
 * @see LiveData
 */
public final class LibraryViewModel extends ViewModel {
    public final CourseParser repository;
    public final Executor executor;
    public final MutableLiveData<Result<ApiPayload<List<UniqueKey>>>> mutableSearchResults;
    public final LiveData<Result<ApiPayload<List<UniqueKey>>>> searchResults;
    public final MutableLiveData<Result<ApiPayload<List<Book>>>> mutableBooks;
    public final LiveData<Result<ApiPayload<List<Book>>>> books;

    public LibraryViewModel(CourseParser libraryRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(libraryRepository, "libraryRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = libraryRepository;
        this.executor = executor;
        MutableLiveData<Result<ApiPayload<List<UniqueKey>>>> mutableSearchResults = new MutableLiveData<>();
        this.mutableSearchResults = mutableSearchResults;
        this.searchResults = mutableSearchResults;
        MutableLiveData<Result<ApiPayload<List<Book>>>> mutableBooks = new MutableLiveData<>();
        this.mutableBooks = mutableBooks;
        this.books = mutableBooks;
    }

    public static final class LibraryViewModelFactory implements ViewModelProvider.Factory {
        public final CourseParser repository;
        public final Executor executor;

        /**
         * There is no null check here; a null repository or executor is rejected only when create
         * builds the model, whose constructor checks both.
         */
        public LibraryViewModelFactory(CourseParser libraryRepository, Executor executor) {
            this.repository = libraryRepository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            // isAssignableFrom accepts LibraryViewModel and any of its supertypes, so a request
            // for ViewModel itself also gets a LibraryViewModel; any other class throws.
            if (cls.isAssignableFrom(LibraryViewModel.class)) {
                return (T) new LibraryViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
