package v4;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.remote.tasks.SavePostTask2;

/**
 * Holds the result of saving a forum post (JsonForum.savePost): true when the server saved it.
 */
public class ForumPostViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> postResult;

    public ForumPostViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Saves one ForumApi.ForumPost and posts the outcome to target, or to postResult when target
     * is null.
     */
    public class SendPostTask extends SavePostTask2 {
        public final MutableLiveData<Boolean> target;

        public SendPostTask(MutableLiveData<Boolean> target) {
            this.target = target;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            (target != null ? target : postResult).setValue((Boolean) result);
        }

        @Override
        public Context getContext() {
            return getApplication();
        }
    }
}
