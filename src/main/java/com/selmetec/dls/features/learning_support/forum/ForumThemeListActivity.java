package com.selmetec.dls.features.learning_support.forum;

import android.app.AlertDialog;
import android.content.Context;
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

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import ui.BaseActivity;

import app.adapter.ForumThemeListAdapter;
import app.course.ui.ItemClickHandler;
import app.model2.Forum;
import app.model2.ForumTheme;
import app.observers.MultiActionDialogListener;
import app.remote.tasks.ForumThemesTask;
import app.tasks.TaskRunnable;
import app.ui.runnables.DispatchRunnable;

/**
 * Lists the themes of one forum (JsonForum.getThemes). A forum with sub-forums offers them in the
 * menu.
 */
public class ForumThemeListActivity extends BaseActivity {

    /**
     * ThemeLoadTask notifies this monitor after every load, whether or not data arrived.
     */
    public final Object lock = new Object();

    public Forum forum;
    public ListView listView;
    public List<ForumTheme> themes = new ArrayList<>();
    public ForumThemeListAdapter adapter;

    public Menu optionsMenu;

    public ThemeListState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum_theme_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            forum = (Forum) bundle.getSerializable("forum");
        }

        ((TextView) findViewById(R.id.txtForumName)).setText(forum.name);

        listView = (ListView) findViewById(R.id.listForumTheme);
        adapter = new ForumThemeListAdapter(this, R.layout.activity_forum_theme_list, themes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this, 1));

        findViewById(R.id.txtForumThemeEmptyNotice).setVisibility(View.GONE);

        state = new ThemeListState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forum_theme, menu);
        // The sub-forums entry is offered only when there are sub-forums.
        menu.findItem(R.id.menu_forum_theme_subforums).setVisible(!forum.subForums.isEmpty());
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_forum_theme_refresh) {
            refresh();
        } else if (id == R.id.menu_forum_theme_subforums) {
            // The rows follow the order of forum.subForums, which MultiActionDialogListener
            // indexes.
            String[] names = new String[forum.subForums.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = forum.subForums.get(i).name;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(forum.name);
            builder.setItems(names, new MultiActionDialogListener(this, 1));
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!state.loaded && themes.isEmpty()) {
            refresh();
        }
    }

    public final void refresh() {
        if (optionsMenu != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            ImageView iv = (ImageView) inflater.inflate(R.layout.imageview_refresh_action, null);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            optionsMenu.findItem(R.id.menu_forum_theme_refresh).setActionView(iv);
        }

        // The load waits for its task, so it runs off the UI thread.
        if (!state.loading) {
            new Thread(new DispatchRunnable(state, 8)).start();
        }
    }

    public class ThemeLoadTask extends ForumThemesTask {
        public ProgressBar loadingView = (ProgressBar) findViewById(R.id.progressBar);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(new TaskRunnable(this, 11));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Object result) {
            List<ForumTheme> data = (List<ForumTheme>) result;

            super.onPostExecute(result);

            loadingView.setVisibility(View.GONE);

            if (data != null) {
                themes.clear();
                themes.addAll(data);
                adapter.notifyDataSetChanged();
            }

            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public Context getContext() {
            return ForumThemeListActivity.this;
        }
    }

    public class ThemeListState {
        public boolean loaded;
        public boolean loading;
        public final ForumThemeListActivity activity = ForumThemeListActivity.this;

        /**
         * Ends a load: removes the spinner, shows the empty notice when there are no themes, and
         * marks the state loaded and not loading.
         */
        public static void finishRefresh(ThemeListState state) {
            Menu optionsMenu = state.activity.optionsMenu;
            if (optionsMenu != null) {
                MenuItem item = optionsMenu.findItem(R.id.menu_forum_theme_refresh);
                if (item != null && item.getActionView() != null) {
                    item.getActionView().clearAnimation();
                    item.setActionView(null);
                }
            }

            state.activity.findViewById(R.id.txtForumThemeEmptyNotice).setVisibility(
                    state.activity.themes.isEmpty() ? View.VISIBLE : View.GONE);

            state.loaded = true;
            state.loading = false;
        }
    }
}
