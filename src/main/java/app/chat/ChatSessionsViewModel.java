package app.chat;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model2.ChatUser;
import app.remote.tasks.ChatLoader;

/**
 * Holds the chat user that controller_ajaxchat.getChat returns for a chosen session.
 */
public class ChatSessionsViewModel extends AndroidViewModel {

    /** Created and loaded on the first click on a session; observed by the sessions screen. */
    public MutableLiveData<ChatUser> sessions;

    public ChatSessionsViewModel(@NonNull Application application) {
        super(application);
    }

    /** Loads the chat user of a session and posts it to target. */
    public class LoadSessionsTask extends ChatLoader {
        public final MutableLiveData<ChatUser> target;

        public LoadSessionsTask(MutableLiveData<ChatUser> target) {
            this.target = target;
        }

        @Override
        public void onPostExecute(ChatUser chatUser) {
            super.onPostExecute(chatUser);
            target.setValue(chatUser);
        }

        @Override
        public Context getContext() {
            return getApplication();
        }
    }
}
