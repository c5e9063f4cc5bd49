/*
 * Holds the main screen's LiveData and two inner task classes that run against the application
 * context and publish their results. DataTask stores the returned user profile in sessions.
 * StatsTask packs five counters into stats. message exposes messageData to readers as plain
 * LiveData.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.finance2.FinancePin;
import app.model2.UserProfile;

import app.remote.tasks.AccountTask;
import app.remote.tasks.UserInfoTask;

public class MainViewModel extends AndroidViewModel {

    public MutableLiveData<UserProfile> sessions;
    public MutableLiveData<int[]> stats;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Boolean> materialLinksActive;
    public MutableLiveData<FinancePin> messageData = new MutableLiveData<>();
    public LiveData<FinancePin> message = messageData;

    public MainViewModel(Application context) {
        super(context);
    }

    /**
     * The class is inner, not static, so the task can reach the view model's LiveData.
     * getApplication() gives it a context that is not tied to any Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class DataTask extends AccountTask {
        @Override
        public Context getContext() {
            return MainViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Void result) {
            // setValue only works on the main thread, so this relies on onPostExecute being called
            // there.
            sessions.setValue(getResponse().getData().profile);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class StatsTask extends UserInfoTask {
        @Override
        public Context getContext() {
            return MainViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object result) {
            // The array order is what observers read: index 0 is active courses, 1 obligations, 2
            // new messages, 3 live classes and 4 chat consultations.
            stats.setValue(new int[]{activeCourseCount, obligationCount, newMessageCount, liveClassCount, chatConsultationCount});
        }
    }
}
