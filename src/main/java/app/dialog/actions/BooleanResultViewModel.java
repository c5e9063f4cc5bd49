/*
 * Holds a Boolean LiveData that the inner BooleanResultTask, a SavePostTask bound to the
 * application context, sets with its outcome.
 */
package app.dialog.actions;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.remote.tasks.SavePostTask;

public class BooleanResultViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> booleanResult;

    public BooleanResultViewModel(Application application) {
        super(application);
    }

    public class BooleanResultTask extends SavePostTask {

        @Override
        public Context getContext() {
            return BooleanResultViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object o) {
            Boolean result = (Boolean) o;
            // booleanResult is never created in this class, so it must be assigned before a task
            // finishes; setValue has to run on the main thread, and a result that is not a Boolean
            // throws ClassCastException.
            booleanResult.setValue(result);
        }
    }
}
