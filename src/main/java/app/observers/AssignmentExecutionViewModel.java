/*
 * Holds the state an assignment screen observes: a repository and executor passed in at
 * construction, and four result streams for assignment data, saving, uploading and deleting. The
 * runnables in this package call the web API through the repository and post Result values into
 * the mutable side of each stream. The nested factory builds the model for ViewModelProvider.
 */
package app.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.base.FileUploadResponse;

import app.model2.Assignment;

import app.repository.StatisticsNewRepository;

import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AssignmentExecutionViewModel extends ViewModel {
    public final StatisticsNewRepository repository;
    public final Executor executor;
    public final MutableLiveData<Result<JSONObject>> assignmentData;
    /**
     * Points at the same object as assignmentData but is typed as LiveData, so observers can read
     * it without posting; the other three pairs below follow the same pattern.
     */
    public final LiveData<Result<JSONObject>> assignmentDataLiveData;
    /**
     * Both the answer-sending kind of AssignmentRemoteRunnable and SaveTaskRunnable post here, so
     * one observer sees the outcome of both operations.
     */
    public final MutableLiveData<Result<Assignment>> saveResult;
    public final LiveData<Result<Assignment>> saveResultLiveData;
    public final MutableLiveData<Result<FileUploadResponse>> uploadResult;
    public final LiveData<Result<FileUploadResponse>> uploadResultLiveData;
    public final MutableLiveData<Result<JSONObject>> deleteResult;
    public final LiveData<Result<JSONObject>> deleteResultLiveData;

    public AssignmentExecutionViewModel(StatisticsNewRepository assignmentExecutionRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(assignmentExecutionRepository, "assignmentExecutionRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = assignmentExecutionRepository;
        this.executor = executor;
        this.assignmentData = new MutableLiveData<>();
        this.assignmentDataLiveData = assignmentData;
        this.saveResult = new MutableLiveData<>();
        this.saveResultLiveData = saveResult;
        this.uploadResult = new MutableLiveData<>();
        this.uploadResultLiveData = uploadResult;
        this.deleteResult = new MutableLiveData<>();
        this.deleteResultLiveData = deleteResult;
    }

    public static final class AssignmentExecutionViewModelFactory implements ViewModelProvider.Factory {
        public final StatisticsNewRepository repository;
        public final Executor executor;

        public AssignmentExecutionViewModelFactory(StatisticsNewRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Accepts AssignmentExecutionViewModel itself or any of its supertypes, such as
            // ViewModel; any other requested class throws.
            if (!modelClass.isAssignableFrom(AssignmentExecutionViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // The unchecked cast holds because of the check above. A null repository or executor
            // is rejected here, by the ViewModel constructor's checks, and not when the factory is
            // built.
            return (T) new AssignmentExecutionViewModel(repository, executor);
        }
    }
}
