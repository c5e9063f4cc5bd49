/*
 * Lists forums with a header and an empty-state notice, loading them off the UI thread. refresh()
 * spins the refresh menu icon and, unless a load is running, starts a background thread with a
 * TaskRunnable over the state object. The static ForumListState.refresh sets the loading flag,
 * runs a ForumListLoadTask and waits on the shared lock. The task's onPostExecute replaces the
 * list, mirrors it into the session's assignments and notifies the lock. refreshState then stops
 * the spinner, toggles the header and empty notice, and marks the state loaded and idle.
 */
package com.selmetec.dls.features.learning_support.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import ui.BaseActivity;

import app.tasks.TaskRunnable;
import app.tasks.UiUpdateTask;
import app.ui.runnables.DispatchRunnable;

import app.adapter.ForumListAdapter;

import app.model2.Forum;

import app.remote.tasks.ForumsTask;

public class ForumListActivity extends BaseActivity {
    /**
     * Monitor shared by the thread blocked in ForumListState.refresh and by
     * ForumListLoadTask.onPostExecute, which notifies it once results are applied.
     */
    public final Object lock = new Object();

    public ListView listView;
    /**
     * Backing list owned by the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    public List<Forum> items = new ArrayList<>();
    public ForumListAdapter adapter;
    public ViewGroup headerView;

    public Menu optionsMenu;

    public ForumListState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum);

        listView = (ListView) findViewById(R.id.listForum);
        LayoutInflater inflater = getLayoutInflater();
        headerView = (ViewGroup) inflater.inflate(R.layout.activity_forum_header, listView, false);
        // The header is not selectable and stays hidden until refreshState finds at least one
        // forum.
        listView.addHeaderView(headerView, null, false);
        headerView.setVisibility(View.GONE);
        
        TextView txtForumName = (TextView) headerView.findViewById(R.id.txtForumName);
        txtForumName.setTypeface(DlsApp.instance.getPrimaryTypeface());

        adapter = new ForumListAdapter(this, R.layout.activity_forum, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new v4.ForumClickListener(this, 0));

        findViewById(R.id.txtForumEmptyNotice).setVisibility(View.GONE);

        // A fresh state starts with loaded and loading both false, so the first onResume triggers
        // a load.
        state = new ForumListState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.forum, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_forum_refresh) {
            refresh();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads automatically only on the first resume with nothing shown; later resumes rely on
        // the refresh menu item.
        if (!state.loaded && items.isEmpty()) {
            refresh();
        }
    }

    public static final int NONE = 0;

    public final void refresh() {
        // The menu may not be inflated yet when onResume calls this, so the spinning action view
        // is set only when a menu exists.
        if (optionsMenu != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            ImageView iv = (ImageView) inflater.inflate(R.layout.imageview_refresh_action, null);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            MenuItem menuItem = optionsMenu.findItem(R.id.menu_forum_refresh);
            menuItem.setActionView(iv);
        }

        // The loading flag stops a second tap from starting a parallel load while one is still
        // running.
        if (!state.loading) {
            new Thread(new TaskRunnable(state, 9)).start();
        }
    }

    public class ForumListLoadTask extends ForumsTask {
        /**
         * Looked up when the task object is constructed, which happens on the thread running
         * ForumListState.refresh.
         */
        public ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Visibility is posted to the UI thread rather than set directly.
            runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Object result) {
            List<Forum> data = (List<Forum>) result;

            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);

            // A null result leaves the current list and session data unchanged; an empty list
            // clears both.
            if (data != null) {
                items.clear();
                if (data.size() > 0) {
                    items.addAll(data);
                }
                adapter.notifyDataSetChanged();

                DlsApp app = (DlsApp) getApplicationContext();
                app.getSession().assignments.clear();
                if (items != null) {
                    app.getSession().assignments.addAll(items);
                }
            }

            // Notifies even on a null result, so the thread waiting in ForumListState.refresh
            // always resumes.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public Context getContext() {
            return ForumListActivity.this;
        }

    }

    public class ForumListState {
        public boolean loaded;
        public boolean loading;
        public final ForumListActivity activity = ForumListActivity.this;

        public ForumListState() {
            loaded = false;
            loading = false;
        }

        /**
         * Runs after a load to undo what refresh() and onCreate set up: it removes the spinning
         * action view and shows either the empty notice or the header, depending on whether any
         * items arrived.
         */
        public static void refreshState(ForumListState _this) {
            Menu optionsMenu = _this.outer().optionsMenu;
            if (optionsMenu != null) {
                MenuItem item = optionsMenu.findItem(R.id.menu_forum_refresh);
                if (item != null) {
                    View view = item.getActionView();
                    if (view != null) {
                        view.clearAnimation();
                        item.setActionView(null);
                    }
                }
            }

            if (_this.outer().items.isEmpty()) {
                _this.outer().findViewById(R.id.txtForumEmptyNotice).setVisibility(View.VISIBLE);
                _this.outer().headerView.setVisibility(View.GONE);
            } else {
                _this.outer().findViewById(R.id.txtForumEmptyNotice).setVisibility(View.GONE);
                _this.outer().headerView.setVisibility(View.VISIBLE);
            }

            // Setting loading back to false lets the next refresh() start another load.
            _this.loaded = true;
            _this.loading = false;
        }

        /**
         * Loads the forums; blocks until the load task has finished, so it runs off the UI thread.
         */
        public static void refresh(ForumListState _this) {
            // Marked as loading before the load task starts, so refresh() calls made meanwhile
            // start no new thread.
            _this.loading = true;
            _this.outer().runOnUiThread(new UiUpdateTask(_this, 4));
            // The task is started while this thread holds the lock, and onPostExecute must take
            // the same lock to notify. The notification therefore cannot arrive before wait()
            // releases the lock and is never lost.
            synchronized (_this.outer().lock) {
                _this.outer().new ForumListLoadTask().execute(new Void[0]);
                try {
                    _this.outer().lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Hands the follow-up UI work back to the UI thread once the load has finished or the
            // wait was interrupted.
            _this.outer().runOnUiThread(new DispatchRunnable(_this, 6));
        }

        private ForumListActivity outer() {
            return ForumListActivity.this;
        }
    }
}
