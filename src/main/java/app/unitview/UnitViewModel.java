/*
 * Holds LiveData for a unit's details and for message data, filled by two background tasks defined
 * as inner classes. Each task resolves its context to the Application rather than an activity.
 * Once its superclass has handled the result in onPostExecute, each task publishes that result to
 * the matching LiveData field, where observers on the screen pick it up.
 */
package app.unitview;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model2.Unit;

import app.remote.tasks.ForumApi;
import app.remote.tasks.MessagesDataTask;
import app.remote.tasks.UnitInfoTask;

public class UnitViewModel extends AndroidViewModel {
    public MutableLiveData<ForumApi.MessageData> coursesLive;
    public Unit unit;
    public MutableLiveData<Unit> unitLive;

    @SuppressLint({"StaticFieldLeak"})
    public class CourseLoadTask extends MessagesDataTask {
        // The argument is accepted but not used.
        public CourseLoadTask(Object obj) {
        }

        @Override
        public Context getContext() {
            return UnitViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object obj) {
            ForumApi.MessageData messageData = (ForumApi.MessageData) obj;
            super.onPostExecute(messageData);
            UnitViewModel.this.coursesLive.setValue(messageData);
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public class UnitLoadTask extends UnitInfoTask {
        // The int is passed straight to UnitInfoTask.
        public UnitLoadTask(int i) {
            super(i);
        }

        @Override
        public Context getContext() {
            return UnitViewModel.this.getApplication();
        }

        @Override
        public void onPostExecute(Object obj) {
            Unit unit = (Unit) obj;
            super.onPostExecute(unit);
            // Publishes after the superclass handling, so observers see the unit only once that
            // has run.
            UnitViewModel.this.unitLive.setValue(unit);
        }
    }

    public UnitViewModel(Application application) {
        super(application);
    }
}
