/*
 * Holds the two result streams of a test screen: details, filled by the test-data loader, and
 * result, filled when a test is started. Each LiveData field is the same object as its
 * MutableLiveData counterpart. The runnables post through the mutable fields, while observers can
 * be given the LiveData-typed ones. The nested factory builds the view model from a parser and an
 * executor; nothing in this class submits work to that executor.
 */
package app.test.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

import app.model2.Test;
import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class TestDetailsViewModel extends ViewModel {
    public final LiveData<Result<Test>> details;
    public final LiveData<Result<Test>> result;

    public final Executor executor;
    public final TestQuestionParser testRepository;
    public final MutableLiveData<Result<Test>> mutableDetails;
    public final MutableLiveData<Result<Test>> mutableResult;

    public TestDetailsViewModel(TestQuestionParser testRepository, Executor executor) {
        super();
        // A null parser or executor throws here, so the runnables can read testRepository without
        // further checks.
        Intrinsics.checkNotNullParameter(testRepository, "testRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.testRepository = testRepository;
        this.executor = executor;
        MutableLiveData<Result<Test>> mutable = new MutableLiveData<>();

        this.mutableResult = mutable;
        this.result = mutable;
        MutableLiveData<Result<Test>> mutable2 = new MutableLiveData<>();
        this.mutableDetails = mutable2;
        this.details = mutable2;
    }

    public static final class TestDetailsViewModelFactory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final TestQuestionParser repository;

        public TestDetailsViewModelFactory(TestQuestionParser repository, Executor executor) {
            super();
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // isAssignableFrom accepts TestDetailsViewModel itself or any supertype, so a request
            // for ViewModel.class also returns a TestDetailsViewModel; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(TestDetailsViewModel.class)) {
                // Each call builds a new instance that shares the factory's parser and executor.
                return (T) new TestDetailsViewModel(this.repository, this.executor);
            }
            else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
