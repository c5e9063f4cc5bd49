/*
 * Holds the registration result code as MutableLiveData and defines the task that reports the code
 * there when it finishes.
 */
package register;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.remote.tasks.BaseTask;

public class RegisterViewModel extends AndroidViewModel {

    public MutableLiveData<Integer> registerResult;

    @SuppressLint({"StaticFieldLeak"})
    public class ContextAsyncTask extends BaseTask {
        public ContextAsyncTask() {
        }

        @Override
        public Context getContext() {
            // Returns the application context, not an activity's.
            return RegisterViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Integer num) {
            super.onPostExecute(num);
            // setValue must be called on the main thread, unlike postValue.
            RegisterViewModel.this.registerResult.setValue(num);
        }
    }

    public RegisterViewModel(Application application) {
        super(application);
    }
}
