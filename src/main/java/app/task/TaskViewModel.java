/*
 * Holds the task being worked on and the LiveData results of its remote operations, shared by the
 * task fragments through the activity scope. Each nested AsyncTask subclass uses the application
 * as its context and, in onPostExecute on the main thread, pushes its result into one LiveData
 * field. Only fileState is created here, so a caller must assign the matching field before
 * executing any of these tasks.
 */
package app.task;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.base.FileUploadResponse;
import app.model2.Task;
import app.remote.tasks.FileDeleteTask;
import app.remote.tasks.FileUploadTask;
import app.remote.tasks.RpcTask;
import app.remote.tasks.TaskInfoTask;

public class TaskViewModel extends AndroidViewModel {
    /**
     * getFileState reads fileName from this task, so it must be set, with a non-null name, before
     * the first call.
     */
    public Task task;

    public MutableLiveData<Task> saveResult;
    public MutableLiveData<FileUploadResponse> taskInfo;
    public MutableLiveData<Boolean> deleteResult;
    public MutableLiveData<Task> answerResult;
    public MutableLiveData<Task> loadResult;
    public MutableLiveData<FileState> fileState;

    public TaskViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<FileState> getFileState() {
        if (fileState == null) {
            fileState = new MutableLiveData<>();
            // Created lazily from the task: an empty file name starts at SELECT_FILE and any other
            // at FILE_UPLOADED; later calls return the same LiveData, so the state outlives view
            // recreation.
            FileState status = task.fileName.isEmpty() ? FileState.SELECT_FILE : FileState.FILE_UPLOADED;
            fileState.setValue(status);
        }
        return fileState;
    }

    @SuppressLint("StaticFieldLeak")
    public class SubmitAnswerAsyncTask extends RpcTask {

        public SubmitAnswerAsyncTask() {
            super(7);
        }

        @Override
        public Context getContext() {
            return TaskViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object result) {
            // The result is cast to Task; answerResult must already exist, as TaskAnswerFragment
            // ensures by creating it just before execute.
            answerResult.setValue((Task) result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SaveAnswerAsyncTask extends RpcTask {

        public SaveAnswerAsyncTask() {
            super(8);
        }

        @Override
        public Context getContext() {
            return TaskViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object result) {
            saveResult.setValue((Task) result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadTaskAsyncTask extends TaskInfoTask {

        @Override
        public Context getContext() {
            return TaskViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object result) {
            loadResult.setValue((Task) result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class FetchTaskInfoAsyncTask extends FileUploadTask {

        @Override
        public Context getContext() {
            return TaskViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(FileUploadResponse result) {
            taskInfo.setValue((FileUploadResponse) result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DeleteFilesAsyncTask extends FileDeleteTask {

        @Override
        public Context getContext() {
            return TaskViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Boolean result) {
            deleteResult.setValue((Boolean) result);
        }
    }
}
