/*
 * Shows the posts of one forum theme, using the theme and forum passed as serialized extras.
 * refresh() spins the refresh menu icon and, unless loading, starts a background TaskRunnable over
 * the state object. ForumPostLoadTask replaces the posts list when it gets data and notifies the
 * shared lock for a waiting thread. ForumPostListState.refreshState then stops the spinner,
 * toggles the empty notice and marks the state loaded and idle.
 */
package com.selmetec.dls.features.learning_support.forum;

import android.content.Context;
import android.content.Intent;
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

import app.courses.CourseSpinnerArrayAdapter;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import app.coursedetails.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.tasks.TaskRunnable;
import app.tasks.UiUpdateTask;

import ui.BaseActivity;

import app.adapter.ForumPostListAdapter;

import app.model2.Forum;
import app.model2.ForumTheme;
import app.model2.MessageBody;

import app.remote.tasks.ForumPostsTask;

public class ForumPostListActivity extends BaseActivity {
    public static final int NONE = 0;

    /**
     * Monitor that ForumPostLoadTask.onPostExecute notifies once results are applied, waking a
     * thread blocked on it.
     */
    public final Object lock = new Object();

    public ForumTheme theme;
    public Forum forum;
    public ListView listView;
    /**
     * Adapter-backed list that is refilled in place, so the adapter keeps the same reference.
     */
    public List<MessageBody> posts = new ArrayList<>();
    public CourseSpinnerArrayAdapter adapter;

    public Menu optionsMenu;

    public ForumPostListState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum_post_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras are required, because the header below reads theme.name and forum.name
            // without a null check.
            theme = (ForumTheme) bundle.getSerializable("forum_theme");
            forum = (Forum) bundle.getSerializable("forum");
        }

        listView = (ListView) findViewById(R.id.listForumPost);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.activity_forum_post_list_header, listView, false);
        // The header is not selectable and, unlike the forum list header, is always visible.
        listView.addHeaderView(header, null, false);

        TextView txtThemeName = (TextView) header.findViewById(R.id.txtForumThemeName);
        txtThemeName.setText(theme.name);
        txtThemeName.setTypeface(DlsApp.instance.getPrimaryTypeface());
        TextView txtForumName = (TextView) header.findViewById(R.id.txtForumName);
        txtForumName.setText(forum.name);
        txtForumName.setTypeface(DlsApp.instance.getSecondaryTypeface());

        adapter = new ForumPostListAdapter(this, R.layout.activity_forum_post_list, posts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this, 3));

        findViewById(R.id.txtForumPostEmptyNotice).setVisibility(View.GONE);

        state = new ForumPostListState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.forum_post, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Passes the theme id and name; the compose screen prefills its subject with the name.
        if (i == R.id.menu_forum_post_new) {
            Intent intent = new Intent(this, ForumPostComposeActivity.class);
            intent.putExtra("forum_theme_id", theme.id);
            intent.putExtra("forum_theme_naziv", theme.name);
            startActivity(intent);
        }
        // Checked independently of the new-post branch, and the item is then still passed to the
        // superclass.
        if (i == R.id.menu_forum_post_refresh) {
            refresh();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads automatically only when nothing has been loaded yet and the list is empty.
        if (!state.loaded && posts.isEmpty()) {
            refresh();
        }
    }

    public final void refresh() {
        // The menu may not exist yet when onResume calls this, so the spinner is installed only
        // when it does.
        if (optionsMenu != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            ImageView iv = (ImageView) inflater.inflate(R.layout.imageview_refresh_action, null);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            MenuItem menuItem = optionsMenu.findItem(R.id.menu_forum_post_refresh);
            menuItem.setActionView(iv);
        }

        // The loading flag blocks parallel loads from repeated refresh calls.
        if (!state.loading) {
            new Thread(new TaskRunnable(state, 10)).start();
        }
    }

    public class ForumPostLoadTask extends ForumPostsTask {
        public ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(new UiUpdateTask(this, 5));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Object result) {
            List<MessageBody> data = (List<MessageBody>) result;

            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);

            // A null result keeps the current posts, while an empty list clears them.
            if (data != null) {
                posts.clear();
                if (data.size() > 0) {
                    posts.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            // Notifies even when data is null, so a thread waiting on the lock is released
            // whenever the task completes.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public Context getContext() {
            return ForumPostListActivity.this;
        }

    }

    public class ForumPostListState {
        public boolean loaded;
        public boolean loading;
        public final ForumPostListActivity activity = ForumPostListActivity.this;

        public ForumPostListState() {
            loaded = false;
            loading = false;
        }

        /**
         * Removes the spinning action view set by refresh() and shows the empty notice only when
         * no posts are present.
         */
        public static void refreshState(ForumPostListState _this) {
            Menu optionsMenu = _this.outer().optionsMenu;
            if (optionsMenu != null) {
                MenuItem item = optionsMenu.findItem(R.id.menu_forum_post_refresh);
                if (item != null) {
                    View view = item.getActionView();
                    if (view != null) {
                        view.clearAnimation();
                        item.setActionView(null);
                    }
                }
            }

            _this.outer().findViewById(R.id.txtForumPostEmptyNotice).setVisibility(
                    _this.outer().posts.isEmpty() ? View.VISIBLE : View.GONE);

            // Clearing loading lets the next refresh() start a new thread.
            _this.loaded = true;
            _this.loading = false;
        }

        private ForumPostListActivity outer() {
            return ForumPostListActivity.this;
        }
    }
}
