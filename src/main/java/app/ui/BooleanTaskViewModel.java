/*
 * Exposes the Boolean outcome of a SendEmailTask run through the inner LoadTask. The task uses the
 * application as its context and, when it finishes, stores its result in mutableResult, which
 * observers read through the result alias.
 */
package app.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.remote.tasks.SendEmailTask;

public class BooleanTaskViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> mutableResult;

    public LiveData<Boolean> result;

    public BooleanTaskViewModel(Application app) {
        super(app);
        result = mutableResult = new MutableLiveData<>();
    }

    public class LoadTask extends SendEmailTask {
        public LoadTask() {
        }

        @Override
        public Context getContext() {
            // Using the application rather than an activity lets the task outlive screen
            // recreation without holding a destroyed activity.
            return BooleanTaskViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
            // A null result stays null after the cast, so observers must allow for three states.
            mutableResult.setValue((Boolean) o);
        }
    }
}
