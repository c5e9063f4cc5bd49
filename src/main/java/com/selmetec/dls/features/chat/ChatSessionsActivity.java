/*
 * Shows the cached chat sessions held in app.getSession().tests and reloads them from the server
 * in three cases: on demand, on the first resume when nothing is cached, or when a notification
 * arrives. refreshSessions puts a spinning view on the refresh menu item and, unless a load is
 * already in flight, starts a background thread. RefreshState.refresh, which must run off the UI
 * thread, waits on lock while LoadSessionsTask runs on the UI thread;
 * LoadSessionsTask.onPostExecute stores the result in sessions and notifies lock. updateUi copies
 * sessions into the cache, stops the spinner and toggles the empty notice. RefreshState's loaded
 * and refreshing flags are shared by all these steps, and OpenChatTask opens LiveChatActivity for
 * the ChatUser it loads.
 */
package com.selmetec.dls.features.chat;

import app.calendar.ListItemClickHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.ChatSessionsAdapter;
import callbacks.LoadLibraryTask;
import app.messaging.NotificationStore;
import app.model2.ChatSession;
import app.model2.Lesson;
import app.model2.ChatUser;
import app.remote.tasks.ChatLoader;
import app.remote.tasks.RpcTask;

import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.iss.R;

import java.util.List;

import ui.BaseActivity;

import app.ui.runnables.DispatchRunnable;

public class ChatSessionsActivity extends BaseActivity {

    /**
     * Monitor shared by RefreshState.refresh, which waits on it, and
     * LoadSessionsTask.onPostExecute, which notifies it; both must use this same object or the
     * waiting thread never wakes.
     */
    public final Object lock = new Object();
    public ChatSessionsAdapter adapter;
    public ProgressBar progressBar;
    public ListView sessionList;
    /**
     * Result of the latest non-empty load; stays null until one arrives, and updateUi copies it
     * into the session cache.
     */
    public List<ChatSession> sessions;
    public TextView emptyNotice;
    public RefreshState refreshState;
    public Menu menu;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_sessions);

        //set up ui elements
        sessionList = (ListView) findViewById(R.id.listChatSessions);
        emptyNotice = (TextView) findViewById(R.id.txtChatSessionsEmptyNotice);
        progressBar = (ProgressBar) findViewById(R.id.chatProgressBar);

        //set up sessions list
        adapter = new ChatSessionsAdapter(this, R.layout.activity_chat_sessions, app.getSession().tests);
        sessionList.setAdapter(adapter);
        sessionList.setOnItemClickListener(new ListItemClickHandler(this, 1));

        //hide empty notice by default (will be displayed later if needed)
        emptyNotice.setVisibility(View.GONE);

        refreshState = new RefreshState();
    }

    @Override
    public void onResume() {
        super.onResume();

        NotificationStore.getInstance(this).cancel(2);

        // Loads only when no refresh has completed yet and the cache is empty; returning after a
        // successful load, or with sessions already cached, makes no request.
        if (!refreshState.loaded && app.getSession().tests.isEmpty()) {
            refreshSessions();
        }
    }

    @Override
    public void handleNotification(Intent intent) {
        // A missing extra reads as 0 and so takes the refresh branch; only id 3 leaves for the
        // live class sessions screen.
        int id = intent.getIntExtra("notificationId", 0);
        if (id == 3) {
            LiveClassSessionsActivity.launch(this);
        } else {
            NotificationStore.getInstance(this).cancel(2);

            //refresh chat sessions
            refreshSessions();
        }
    }

    /**
     * The spinner is set up on every call, but the refreshing flag allows only one loader thread
     * at a time; a second tap during a load just replaces the spinner view.
     */
    public final void refreshSessions() {
        //show refresh action progress
        if (menu != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ImageView iv = (ImageView) inflater.inflate(R.layout.imageview_refresh_action, null);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            MenuItem item = menu.findItem(R.id.menu_chat_sessions_refresh);
            item.setActionView(iv);
        }

        //load sessions on a background thread
        if (!refreshState.refreshing) {
            // Set on the UI thread before the thread starts, so a call arriving in between sees it
            // and starts no second thread.
            refreshState.refreshing = true;
            LoadLibraryTask loadTask = new LoadLibraryTask(refreshState, 0);
            new Thread(loadTask).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //keep the menu so refresh progress can be shown on it
        getMenuInflater().inflate(R.menu.activity_chat_sessions, menu);
        // Kept so refreshSessions and updateUi can reach the refresh item; before the menu exists,
        // both skip the spinner handling.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_chat_sessions_refresh) {
            refreshSessions();
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoadSessionsTask extends RpcTask {
        public LoadSessionsTask() {
            super(0);
        }

        @Override
        public Context getContext() {
            return ChatSessionsActivity.this;
        }

        @Override
        public void onPostExecute(Object resultObj) {
            List<ChatSession> chatSessions = (List<ChatSession>) resultObj;
            super.onPostExecute(chatSessions);

            if (chatSessions.size() > 0) {
                //keep the last loaded sessions when nothing came back
                sessions = chatSessions;
            }

            //inform the waiting thread that the task has finished
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Shows the progress bar during the load and, when a ChatUser comes back, opens
     * LiveChatActivity for it; a null result only hides the bar.
     */
    public class OpenChatTask extends ChatLoader {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(ChatUser resultObj) {
            ChatUser chatUser = (ChatUser) resultObj;

            super.onPostExecute(chatUser);
            progressBar.setVisibility(View.GONE);

            if (chatUser != null) {
                Intent intent = new Intent(ChatSessionsActivity.this, LiveChatActivity.class);
                intent.putExtra("chat_user", chatUser);
                // LiveChatActivity compares this exact string in handleNotification to decide
                // whether to return here.
                intent.putExtra("caller_activity", "ChatSessionsActivity");
                startActivity(intent);
            }
        }

        @Override
        public Context getContext() {
            return ChatSessionsActivity.this;
        }
    }

    /**
     * Per-activity refresh bookkeeping: loaded becomes true after the first completed update, and
     * refreshing stays true from the start of a load until updateUi finishes.
     */
    public class RefreshState {
        public boolean loaded = false;
        public boolean refreshing = false;
        public final ChatSessionsActivity activity = ChatSessionsActivity.this;

        /**
         * Loads the sessions; blocks until the load task has finished, so it runs off the UI
         * thread. updateUi then runs on the UI thread.
         */
        public static void refresh(RefreshState state) {
            state.refreshing = true;
            // The lock is taken before the task is posted, so onPostExecute cannot reach notify
            // until wait has released the monitor; without this, a fast result could notify before
            // anyone waits and this thread would block indefinitely.
            synchronized (state.activity.lock) {
                // The task is started on the UI thread and wakes this thread from onPostExecute.
                state.activity.runOnUiThread(() -> state.activity.new LoadSessionsTask().execute(new Lesson[0]));
                try {
                    state.activity.lock.wait();
                } catch (InterruptedException e) {
                    // On interruption the wait ends early and the UI update is still posted, using
                    // whatever sessions holds at that moment.
                    e.printStackTrace();
                }
            }
            state.activity.runOnUiThread(new DispatchRunnable(state, 2));
        }

        public static void updateUi(RefreshState refreshState) {
            //hide refresh action progress
            Menu menu = refreshState.getActivity().menu;
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.menu_chat_sessions_refresh);
                if (item != null) {
                    View view = item.getActionView();
                    if (view != null) {
                        view.clearAnimation();
                        item.setActionView(null);
                    }
                }
            }

            //update cached sessions list
            refreshState.getActivity().app.getSession().tests.clear();
            if (refreshState.getActivity().sessions != null) {
                refreshState.getActivity().app.getSession().tests.addAll(refreshState.getActivity().sessions);
            }

            //update ui
            refreshState.getActivity().adapter.notifyDataSetChanged();
            if (refreshState.getActivity().app.getSession().tests.isEmpty()) {
                refreshState.getActivity().emptyNotice.setVisibility(View.VISIBLE);
            } else {
                refreshState.getActivity().emptyNotice.setVisibility(View.GONE);
            }

            // Clearing refreshing last lets the next refreshSessions call start a new loader
            // thread.
            refreshState.loaded = true;
            refreshState.refreshing = false;
        }

        public ChatSessionsActivity getActivity() {
            return ChatSessionsActivity.this;
        }
    }
}
