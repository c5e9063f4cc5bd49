/*
 * Shows the top-level posts of one wall and reloads them from the forum service. refresh shows a
 * spinning refresh icon and, unless a load is already running, starts the reload on a background
 * thread. PostRefreshState.refresh marks the state as loading, starts PostListLoadTask, and waits
 * on lock until the task's onPostExecute has refilled the lists and notified. finishRefresh then
 * stops the spinner, shows either the empty notice or the header, and marks the state as loaded.
 * The post lists and the loading and loaded flags are shared between the UI thread and that
 * background thread.
 */
package com.selmetec.dls.features.learning_support.eduwall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.EduWallPostListAdapter;
import app.calendar.ListItemClickHandler;
import app.model2.EduWallPost;
import app.model2.Wall;
import app.remote.tasks.CoursePostsTask;
import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;
import app.tasks.TaskRunnable;
import app.tasks.UiUpdateTask;
import app.ui.runnables.DispatchRunnable;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import ui.BaseActivity;

public class EduWallPostListActivity extends BaseActivity implements View.OnClickListener {

	public static final int NOT_SET = 0;

	public Wall wall;
	
	/**
	 * The reload thread waits on this monitor, and PostListLoadTask notifies it once its result
	 * has been applied.
	 */
	public final Object lock = new Object();

	/**
	 * posts holds only top-level posts and is the list the adapter shows; allPosts holds the whole
	 * result, replies included. Both are cleared and refilled but never replaced, so the adapter
	 * keeps seeing the same list.
	 */
	public List<EduWallPost> posts = new ArrayList<>();
	public List<EduWallPost> allPosts = new ArrayList<>();

	public EduWallPostListAdapter adapter;
	public ListView listView;

	public ViewGroup headerView;
	
	/**
	 * Null until the options menu is created; while it is null, refresh and finishRefresh skip the
	 * spinner.
	 */
	public Menu menu;
	public PostRefreshState refreshState;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_wall_post_list);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			wall = (Wall)bundle.getSerializable("wall");
		}
		
		listView = (ListView)findViewById(R.id.listEduWallPost);

		LayoutInflater inflater = getLayoutInflater();
		// The header stays hidden until a finished load finds at least one post.
		headerView = (ViewGroup)inflater.inflate(R.layout.activity_eduwall_post_list_header, listView, false);
		listView.addHeaderView(headerView, null, false);
		headerView.setVisibility(View.GONE);
		
		TextView wallText = (TextView)headerView.findViewById(R.id.txtEduWallName);
		wallText.setText(wall.name);
		wallText.setTypeface(DlsApp.instance.getPrimaryTypeface());
		
		adapter = new EduWallPostListAdapter(this, R.layout.activity_edu_wall_post_list, posts);
		adapter.showPostCount = true;
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ListItemClickHandler(this, 3));

		// The empty notice stays hidden until a finished load finds no posts.
		findViewById(R.id.txtEduWallPostEmptyNotice).setVisibility(View.GONE);
		findViewById(R.id.layoutEduWallPostNewBtnbar).setOnClickListener(this);
		
		refreshState = new PostRefreshState();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads when the compose screen returns 16 for request 123, or when request 124
		// returns 17, the result the thread screen sets after a change or a delete. Any other
		// result leaves the list as it is.
		if (((requestCode == 123) &&
					(resultCode == 16)) ||
				((requestCode == 124) &&
					(resultCode == 17))) {
			refresh();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if (id == R.id.layoutEduWallPostNewBtnbar) {
			Intent intent = new Intent(EduWallPostListActivity.this, EduWallPostComposeActivity.class);
			intent.putExtra("wall", wall);
			intent.putExtra("messageMode", "new");
			// Request code 123 matches the check in onActivityResult.
			startActivityForResult(intent, 123);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.eduwall_post, menu);
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_eduwall_post_refresh) {
			refresh();
		}
		
		return super.onOptionsItemSelected(item);
	}

	public final void refresh() {
		// Replaces the refresh item with an endlessly rotating image until finishRefresh removes
		// it; this happens even if a load is already running.
		if (menu != null) {
			LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			ImageView iv = (ImageView)layoutInflater.inflate(R.layout.imageview_refresh_action, null);
			
			Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
			rotation.setRepeatCount(Animation.INFINITE);
			iv.startAnimation(rotation);
			menu.findItem(R.id.menu_eduwall_post_refresh).setActionView(iv);
		}
		
		// The loading flag keeps a second tap from starting a parallel load.
		if (!refreshState.loading) {
			// The reload runs off the UI thread
			new Thread(new TaskRunnable(refreshState, 6)).start();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Loads only while nothing has loaded yet and the list is empty; after a finished load,
		// the list is kept until it is refreshed.
		if ((!refreshState.loaded) && (posts.isEmpty())) {
			refresh();
		}
	}
	
	public class PostListLoadTask extends CoursePostsTask {
	
		public ProgressBar progressBar;

		public PostListLoadTask() {
			super();
			progressBar = findViewById(R.id.progressBar);
		}

		@Override
		public Context getContext() {
			return EduWallPostListActivity.this;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// execute is called from the reload thread, so the progress bar change is posted to
			// the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.VISIBLE);
				}
			});
		}

		@Override
		public void onPostExecute(Object resultObj) {
			List<EduWallPost> result = (List<EduWallPost>) resultObj;
			super.onPostExecute(result);

			progressBar.setVisibility(View.GONE);

			// A null result leaves both lists unchanged.
			if (result != null) {
				posts.clear();
				allPosts.clear();
				if (result.size() > 0) {
					allPosts.addAll(result);
					posts.addAll(result);
					// Keep only top-level posts; replies are dropped from the list
					for (int i=0; i<posts.size(); ) {
						if (posts.get(i).parentId != 0) {
							posts.remove(i);
						} else {
							i++;
						}
					}
				}
				
				adapter.notifyDataSetChanged();
			}

			// The notify comes after the lists are updated, even when the result is null, which
			// releases the thread waiting in PostRefreshState.refresh.
			synchronized (lock) {
				lock.notify();
			}
		}
	}
	
	public class PostRefreshState {
		
		/**
		 * loaded becomes true after the first finished reload; loading is true from the start of a
		 * reload until finishRefresh.
		 */
		public boolean loaded;
		public boolean loading;
		public final EduWallPostListActivity activity = EduWallPostListActivity.this;
		
		public PostRefreshState() {
			loaded = false;
			loading = false;
		}
		
		/**
		 * Touches views, so it belongs on the UI thread.
		 */
		public static void finishRefresh(PostRefreshState state) {
			if (state.getOuter().menu != null) {
				
				MenuItem item = state.getOuter().menu.findItem(R.id.menu_eduwall_post_refresh);
				
				if (item != null) {
					View view = item.getActionView();
					if (view != null) {
						view.clearAnimation();
						item.setActionView(null);
					}
				}
			}

			if (state.getOuter().posts.isEmpty()) {
				state.getOuter().findViewById(R.id.txtEduWallPostEmptyNotice).setVisibility(View.VISIBLE);
				state.getOuter().headerView.setVisibility(View.GONE);
			} else {
				state.getOuter().findViewById(R.id.txtEduWallPostEmptyNotice).setVisibility(View.GONE);
				state.getOuter().headerView.setVisibility(View.VISIBLE);
			}
			
			state.loaded = true;
			state.loading = false;
		}
		
		/**
		 * Loads the wall's posts; blocks until the load task has finished, so it runs off the UI
		 * thread.
		 */
		public static void refresh(PostRefreshState state) {
			state.loading = true;
			state.activity.runOnUiThread(new UiUpdateTask(state, 2));
			// The lock is held while the task starts, and onPostExecute takes the same lock before
			// it notifies, so the notify can't arrive before wait has begun.
			synchronized (state.activity.lock) {
				ForumApi.PostsRequest request = RpcTask2.getClient().new PostsRequest();
				request.courseId = state.activity.wall.courseId;
				// At most 50 posts per load, replies included, so fewer top-level posts may be
				// shown.
				request.limit = 50;
				request.groupWall = state.activity.wall.subgroup;
				state.activity.new PostListLoadTask().execute(new ForumApi.PostsRequest[]{request});
				try {
					// An interruption is only logged; the method goes on to the final dispatch
					// with whatever the lists hold.
					state.activity.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			state.activity.runOnUiThread(new DispatchRunnable(state, 3));
		}

		private EduWallPostListActivity getOuter() {
			return EduWallPostListActivity.this;
		}
	}
}
