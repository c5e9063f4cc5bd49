/*
 * Exposes a Boolean status through mutableStatus, which StatusCheckTask sets when its work ends.
 * The task is an inner class, so it can use this view model's Application as its Context, which
 * outlives any single screen. Its onPostExecute passes the result to the base class before storing
 * it.
 */
package app.status;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.remote.tasks.SavePostTask2;

public class StatusViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> mutableStatus;

    public StatusViewModel(Application application) {
        super(application);
    }

    @SuppressLint("StaticFieldLeak")
    public class StatusCheckTask extends SavePostTask2 {
        private StatusCheckTask() {
        }

        @Override
        public Context getContext() {
            return StatusViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object result) {
            // The result is cast to Boolean, so the base task must produce a Boolean or null, or a
            // ClassCastException is thrown here.
            Boolean online = (Boolean) result;
            super.onPostExecute(online);
            mutableStatus.setValue(online);
        }
    }
}
