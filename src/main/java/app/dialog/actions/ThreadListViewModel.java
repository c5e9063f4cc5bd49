/*
 * Holds the wall list in LiveData and declares ThreadListTask, an RpcTask bound to the application
 * context that writes its result into that list.
 */
package app.dialog.actions;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model2.Wall;
import app.remote.tasks.RpcTask;

public class ThreadListViewModel extends AndroidViewModel {

    public MutableLiveData<List<Wall>> threadList;

    public ThreadListViewModel(Application application) {
        super(application);
    }

    // Declares internal RPC task
    public class ThreadListTask extends RpcTask {

        @Override
        public Context getContext() {
            return ThreadListViewModel.this.getApplication();
        }

        public ThreadListTask(){
            super(2);
        }

        @Override
        public void onPostExecute(Object o) {
            List<Wall> rawList =  (List<Wall>) o;
            // threadList is never created in this class, so it must be assigned before a task
            // finishes; a result that is not a List throws ClassCastException.
            threadList.setValue(rawList);
        };
    }
}
