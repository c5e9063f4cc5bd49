/*
 * Runs the live chat screen for one ChatUser passed in the intent. It loads that user's channel
 * messages into a list, sends typed messages and lists the users present; task subclasses for
 * deleting messages and kicking users report failures as toasts. A RefreshTimer is created in
 * onStart, scheduled in onResume at the interval from settings, and cancelled and dropped in
 * onStop, so each visible period gets a fresh timer whose RefreshTask posts work back to the UI
 * thread. Messages live in a list shared with the adapter, and LoadMessagesTask replaces its
 * contents in place, scrolling to new messages when the setting allows.
 */
package com.selmetec.dls.features.chat;

import app.calendar.ListItemClickHandler;

import app.util.KeyBuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import adapter.ChatMessagesAdapter;
import callbacks.DialogClickListeners;
import callbacks.LoadLibraryTask;
import app.util.DialogUtils;
import app.model2.ChatMessage;
import app.model2.ChatUser;
import app.remote.tasks.DeleteChatMessageTask;
import app.remote.tasks.ForumApi;
import app.remote.tasks.KickUserTask;
import app.remote.tasks.MessageLoader;
import app.remote.tasks.RpcTask2;
import app.remote.tasks.SendMessageTask;
import app.remote.tasks.UserListLoader;
import app.tasks.TaskRunnable;

import com.selmetec.dls.ui.AppSettingsActivity;
import com.selmetec.iss.R;

import androidx.appcompat.app.WindowDecorActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ui.BaseActivity;

public class LiveChatActivity extends BaseActivity implements View.OnClickListener {

    public ChatUser chatUser;
    public ListView listView;
    public boolean loadingMessages; // indicates that messages are currently being loaded
    /**
     * The adapter receives this same list object, so it is changed in place with clear and addAll
     * rather than reassigned.
     */
    public List<ChatMessage> messages = new ArrayList<ChatMessage>();
    public ChatMessagesAdapter adapter;
    /**
     * Created in onStart and set to null in onStop; onResume dereferences it, relying on Android
     * calling onStart before onResume.
     */
    public RefreshTimer refreshTimer;
    public EditText messageInput;
    public ProgressBar progressBar;
    public Menu menu;

    public String callerActivity;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);

        //initialize ui elements
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //set up user
        Bundle extras = getIntent().getExtras();
        // Without extras, chatUser and callerActivity stay null.
        if (extras != null) {
            chatUser = (ChatUser) extras.getSerializable("chat_user");
            // When extras exist but lack caller_activity, an empty string is used, so the check in
            // handleNotification is false.
            callerActivity = extras.getString("caller_activity", "");
        }

        //setup listview/adapter to hold messages
        adapter = new ChatMessagesAdapter(this, R.layout.activity_live_chat, messages);
        listView = (ListView) findViewById(R.id.listChat);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickHandler(this, 2));
        messageInput = (EditText) findViewById(R.id.editLiveChatMessage);
        findViewById(R.id.layoutLiveChatSendBtn).setOnClickListener(this);

        WindowDecorActionBar h = (WindowDecorActionBar) actionBar;
        h.setTitle("Chat");
    }

    @Override
    public void handleNotification(Intent intent) {
        int id = intent.getIntExtra("notificationId", 0);
        // Notification 2 is the one ChatSessionsActivity cancels; here it only sends the user back
        // when this screen was opened from that list, and otherwise nothing happens. Other ids go
        // to the base handling.
        if (id == 2) {
            //when opened from chat sessions, go back to it
            if (callerActivity.equals("ChatSessionsActivity")) {
                onBackPressed();
            }
        } else {
            super.handleNotification(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.live_chat, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_chat_users) {
            // The menu ids are checked independently, and the base handler runs for every item.
            new ShowUsersTask().execute(chatUser.channel);
        }
        if (id == R.id.menu_chat_refresh) {
            refreshMessages();
        }
        if (id == R.id.menu_chat_settings) {
            startActivity(new Intent(this, AppSettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        //set refresh frequency from settings
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The interval is stored as a string in seconds and defaults to 15; for example, "15"
        // gives a period of 15 * 1000 = 15000 ms. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        String refreshValue = prefs.getString(getString(R.string.settings_live_chat_refresh_key), "15");

        // enabled starts true on each new timer and is cleared before scheduling, so repeated
        // pause/resume within one start schedules the task only once; the first run happens
        // immediately because the delay is 0.
        if (refreshTimer.enabled) {
            refreshTimer.enabled = false;
            refreshTimer.scheduleAtFixedRate(new RefreshTask(), 0L, Integer.valueOf(refreshValue) * 1000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new timer is needed on each start because onStop cancels the previous one, and a
        // cancelled Timer cannot schedule tasks again.
        refreshTimer = new RefreshTimer();
        refreshTimer.running = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the flag is cleared here; the scheduled task keeps firing until onStop cancels the
        // timer.
        refreshTimer.running = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshTimer.cancel();
        refreshTimer = null;
    }

    public void refreshMessages() {
        //show refresh action progress
        if (menu != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ImageView iv = (ImageView) inflater.inflate(R.layout.imageview_refresh_action, null);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            MenuItem item = menu.findItem(R.id.menu_chat_refresh);
            item.setActionView(iv);
        }

        //load messages
        LoadMessagesTask loadTask = new LoadMessagesTask();
        // The request is built on the shared client and filtered by the chat user's channel and
        // user id; the result arrives in LoadMessagesTask.onPostExecute.
        ForumApi.MessagesRequest messagesRequest = RpcTask2.getClient().new MessagesRequest();
        messagesRequest.channel = chatUser.channel;
        messagesRequest.userId = chatUser.userId;
        loadTask.execute(messagesRequest);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layoutLiveChatSendBtn) {
            boolean valid = true;
            EditText messageInput = (EditText) findViewById(R.id.editLiveChatMessage);
            // The trimmed text is used only to reject blank input; for example, three spaces give
            // length 0 and show an alert instead of sending.
            String message = messageInput.getText().toString().trim();
            if (message.length() == 0) {
                valid = false;
                DialogUtils.showAlert(
                    this,
                    getString(R.string.app_name), R.mipmap.ic_launcher,
                    findViewById(R.id.editLiveChatMessage),
                    "Morate uneti poruku.",
                    getString(R.string.ok));
            }

            //send the message
            if (valid) {
                // The text is read again untrimmed, so " hi " is sent with its spaces.
                message = ((EditText) findViewById(R.id.editLiveChatMessage)).getText().toString();
                SendChatMessageTask sendTask = new SendChatMessageTask();
                ForumApi.SendMessageRequest sendRequest = RpcTask2.getClient().new SendMessageRequest();
                sendRequest.channel = chatUser.channel;
                sendRequest.userId = chatUser.userId;
                sendRequest.userName = chatUser.userName;
                sendRequest.userRole = chatUser.userRole;
                sendRequest.text = message;
                sendTask.execute(sendRequest);
            }
        }
    }

    public class SendChatMessageTask extends SendMessageTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //display sending notice
            Toast toast = Toast.makeText(LiveChatActivity.this, R.string.msg_compose_sending, Toast.LENGTH_SHORT);
            toast.show();
        }

        @Override
        public void onPostExecute(Boolean resultObj) {
            Boolean result = (Boolean) resultObj;
            super.onPostExecute(result);

            // On failure the error string is shown, followed on a new line by the task's
            // errorMessage when it set one, and the input text is left unchanged.
            if (!result) {
                String msg = getString(R.string.error);
                if (errorMessage != null) {
                    msg = KeyBuilder.concat(msg, "\n", errorMessage);
                }
                Toast toast = Toast.makeText(LiveChatActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // On success the input is cleared and the messages are reloaded.
                messageInput.setText("");
                refreshMessages();
            }
        }

        @Override
        public Context getContext() {
            return LiveChatActivity.this;
        }
    }

    public class LoadMessagesTask extends MessageLoader {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set to true here and back to false in onPostExecute once the list has been replaced.
            loadingMessages = true;
        }

        @Override
        public void onPostExecute(List<ChatMessage> resultObj) {
            List<ChatMessage> chatMessages = (List<ChatMessage>) resultObj;
            super.onPostExecute(chatMessages);

            //hide refresh progress
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.menu_chat_refresh);
                if (item != null) {
                    View view = item.getActionView();
                    if (view != null) {
                        view.clearAnimation();
                        item.setActionView(null);
                    }
                }
            }

            //remember whether new messages arrived, then replace the adapter's collection
            boolean countChanged = chatMessages.size() > messages.size();
            messages.clear();
            messages.addAll(chatMessages);
            adapter.notifyDataSetChanged();

            loadingMessages = false;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LiveChatActivity.this);
            boolean scroll = prefs.getBoolean(getString(R.string.settings_live_chat_scroll_key), true);

            // Scrolls only when the new list is longer and the scroll setting is on, which it is
            // by default. With 10 old and 12 new messages it scrolls; one deletion plus one new
            // message keeps the count at 10, so it does not.
            if (countChanged && scroll) {
                //posted so it runs after the list has been updated
                listView.post(new LoadLibraryTask(this, 1));
            }
        }

        @Override
        public Context getContext() {
            return LiveChatActivity.this;
        }
    }

    public class ShowUsersTask extends UserListLoader {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(List<ChatUser> resultObj) {
            List<ChatUser> users = (List<ChatUser>) resultObj;
            super.onPostExecute(users);

            progressBar.setVisibility(View.GONE);

            // Checked after hiding the progress bar, so a result that arrives while the activity
            // is finishing shows no dialog.
            if (isFinishing()) {
                return;
            }

            List<String> userNames = new ArrayList<String>();
            for (ChatUser user : users) {
                userNames.add(user.userName);
            }
            // The array is sized to the user count so toArray fills it directly; an empty user
            // list shows a dialog with no items.
            String[] names = new String[users.size()];
            userNames.toArray(names);

            AlertDialog.Builder builder = new AlertDialog.Builder(LiveChatActivity.this);
            builder.setTitle(R.string.chat_present_users);
            builder.setItems(names, DialogClickListeners.DEFAULT_LISTENER);
            builder.create().show();
        }

        @Override
        public Context getContext() {
            return LiveChatActivity.this;
        }
    }

    /**
     * Runs on the Timer's own background thread, so it does no UI work itself and hands off
     * through runOnUiThread.
     */
    public class RefreshTask extends TimerTask {
        public final LiveChatActivity activity = LiveChatActivity.this;

        @Override
        public void run() {
            runOnUiThread(new TaskRunnable(this, 5));
        }
    }

    /**
     * Reports only failures; a successful kick shows nothing and triggers no refresh.
     */
    public class KickUserReportTask extends KickUserTask {
        @Override
        public void onPostExecute(Boolean resultObj) {
            Boolean result = (Boolean) resultObj;
            super.onPostExecute(result);
            if (!result) {
                String msg = getString(R.string.error);
                if (errorMessage != null) {
                    msg = KeyBuilder.concat(msg, "\n", errorMessage);
                }
                Toast toast = Toast.makeText(LiveChatActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
            }

        }

        @Override
        public Context getContext() {
            return LiveChatActivity.this;
        }
    }

    /**
     * Handles message deletion results: a failure shows the error toast, and a success reloads the
     * messages.
     */
    public class ResultRefreshTask extends DeleteChatMessageTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object resultObj) {
            Boolean result = (Boolean) resultObj;
            super.onPostExecute(result);

            if (!result) {
                String msg = getString(R.string.error);
                if (errorMessage != null) {
                    msg = KeyBuilder.concat(msg, "\n", errorMessage);
                }
                Toast toast = Toast.makeText(LiveChatActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                refreshMessages();
            }
        }

        @Override
        public Context getContext() {
            return LiveChatActivity.this;
        }
    }

    /**
     * Timer used for automatic refresh of chat messages.
     */
    public class RefreshTimer extends Timer {
        /**
         * True from onStart until onPause or cancel clears it.
         */
        public boolean running = false;
        /**
         * Guards onResume so the refresh task is scheduled on this timer at most once.
         */
        public boolean enabled = true;

        @Override
        public void cancel() {
            // running is cleared before the Timer itself is cancelled, so it already reads false
            // once cancellation begins.
            running = false;
            super.cancel();
        }
    }
}
