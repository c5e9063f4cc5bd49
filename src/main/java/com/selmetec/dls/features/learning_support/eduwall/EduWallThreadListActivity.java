/*
 * Shows one thread, a post followed by its direct replies, and lets the user reply, refresh, and
 * edit or delete posts. The first list is built from the intent extras. refresh shows a spinner
 * and starts the reload on a background thread; PostAnswersLoadTask rebuilds posts and notifies
 * postsLock, and ThreadRefreshState.finishRefresh resets the spinner and the empty notice.
 * hasChanged records that a reply was saved, so leaving by home or back returns result 17 to the
 * caller; a delete also sets 17 and closes the screen. PostModifiableCheckTask gets a boolean from
 * the wall info service: false opens an edit or delete menu, true shows a toast, and deleteLock is
 * notified either way.
 */
package com.selmetec.dls.features.learning_support.eduwall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.Toast;

import app.adapter.EduWallPostListAdapter;
import app.calendar.ListItemClickHandler;
import app.dialog.actions.ItemLongClickListener;
import app.model2.EduWallPost;
import app.model2.Wall;
import app.observers.DialogClickListener;
import app.remote.tasks.CoursePostsTask;
import app.remote.tasks.DeletePostTask;
import app.remote.tasks.WallInfoTask;
import app.ui.runnables.DispatchRunnable;
import app.tasks.UiUpdateTask;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import ui.BaseActivity;

public class EduWallThreadListActivity extends BaseActivity implements View.OnClickListener {

	public static final int INITIAL_CODE = 0;

	public Wall wall;
	public EduWallPost post;
	/**
	 * posts is the list the adapter shows, with the thread post first and its replies after it;
	 * answers holds the replies the caller passed in.
	 */
	public List<EduWallPost> posts, answers;

	public EduWallPostListAdapter adapter;
	public ListView listView;

	public ViewGroup headerView;
	
	public Menu menu;
	public ThreadRefreshState refreshState;
	
	/**
	 * Becomes true when a reply returns 16, so that home and back report 17.
	 */
	public boolean hasChanged;
	
	/**
	 * PostAnswersLoadTask notifies this monitor after it has applied a result.
	 */
	public final Object postsLock = new Object();
	
	/**
	 * PostModifiableCheckTask notifies this monitor when it finishes.
	 */
	public final Object deleteLock = new Object();

	public LoadState holder;
	
	public ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_wall_thread_list);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		hasChanged = false;
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			wall = (Wall)bundle.getSerializable("wall");
			post = (EduWallPost)bundle.getSerializable("post");
			answers = (ArrayList<EduWallPost>)bundle.getSerializable("postAnswerList");
		}
		
		// Built from the extras, so the thread shows before any network load; for example, a post
		// plus two answers gives three rows.
		posts = new ArrayList<>();
		if (post != null) {
		    posts.add(post);
        }

		if (answers != null) {
		    posts.addAll(answers);
        }

		listView = (ListView)findViewById(R.id.listEduWallThread);

		LayoutInflater inflater = getLayoutInflater();
		headerView = (ViewGroup)inflater.inflate(R.layout.activity_eduwall_thread_list_header, listView, false);
		// Unlike the post list, the header is visible from the start.
		listView.addHeaderView(headerView, null, false);
		
		TextView wallText = (TextView)headerView.findViewById(R.id.txtEduWallName);
		wallText.setText(wall.name);
		wallText.setTypeface(DlsApp.instance.getPrimaryTypeface());
		
		adapter = new EduWallPostListAdapter(this, R.layout.activity_edu_wall_thread_list, posts);
		adapter.showPostCount = false;
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ListItemClickHandler(this, 4));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		findViewById(R.id.txtEduWallThreadEmptyNotice).setVisibility(View.GONE);
		findViewById(R.id.layoutEduWallThreadReplyBtnbar).setOnClickListener(this);
		
		refreshState = new ThreadRefreshState();
		holder = new LoadState();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 16 from the reply compose screen (request 123) triggers a reload and marks
		// the thread as changed.
		if ((requestCode == 123) && (resultCode == 16)) {
			refresh();
			hasChanged = true;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if (id == R.id.layoutEduWallThreadReplyBtnbar) {
			Intent intent = new Intent(EduWallThreadListActivity.this, EduWallPostComposeActivity.class);
			intent.putExtra("wall", wall);
			intent.putExtra("parentPost", post);
			intent.putExtra("messageMode", "reply");
			// The reply screen gets the thread post as parentPost.
			startActivityForResult(intent, 123);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.eduwall_thread, menu);
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		if (id == android.R.id.home) {
			
			// Same as back: the result is set before leaving.
			if (hasChanged) {
				setResult(17);
			}
			onBackPressed();
		} else if (id == R.id.menu_eduwall_thread_post_refresh) {
			refresh();
		}
		
		// Returns true for every item, including ones it does not handle.
		return true;
	}

	public final void refresh() {
		if (menu != null) {
			LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			ImageView iv = (ImageView)layoutInflater.inflate(R.layout.imageview_refresh_action, null);
			
			Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
			rotation.setRepeatCount(Animation.INFINITE);
			iv.startAnimation(rotation);
			menu.findItem(R.id.menu_eduwall_thread_post_refresh).setActionView(iv);
		}
		
		// The loading flag keeps a second tap from starting a parallel reload.
		if (!refreshState.loading) {
			// The reload runs off the UI thread
			new Thread(new UiUpdateTask(refreshState, 3)).start();
		}
	}
	
	@Override
	public void onBackPressed() {
		if (hasChanged) {
			setResult(17);
		}
		// The result is already set when the dispatcher's default handling finishes the activity.
		getOnBackPressedDispatcher().onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	public class ThreadDeleteTask extends DeletePostTask {

		@Override
		public Context getContext() {
			return EduWallThreadListActivity.this;
		}

		@Override
		public void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			// After a delete the thread is closed with result 17 for the caller.
			setResult(17);
			
			finish();
		}
	}
	
	@SuppressLint("StaticFieldLeak")
	public class PostAnswersLoadTask extends CoursePostsTask {

		public PostAnswersLoadTask() {
			super();
		}

		@Override
		public Context getContext() {
			return EduWallThreadListActivity.this;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.VISIBLE);
				}
			});
		}
		
		@Override
		public void onPostExecute(Object resultObj) {
			// A null result leaves posts unchanged.
			List<EduWallPost> result = (List<EduWallPost>) resultObj;
			super.onPostExecute(result);

			progressBar.setVisibility(View.GONE);
			
			if (result != null) {
				// The list is cleared first, so a non-null empty result leaves the screen with no
				// rows, not even the thread post, until the next load.
				posts.clear();
				if (result.size() > 0) {
					// Refresh the thread's own post and collect its direct replies
					for (EduWallPost post : result) {
						// Matching is by id. For thread post 7 and results 7 (parent 0), 8 (parent
						// 7) and 9 (parent 8), the field is replaced by the fresh copy of 7 and
						// only 8 is added; 9 is a reply to a reply and is dropped.
						if (post.id == EduWallThreadListActivity.this.post.id) {
							EduWallThreadListActivity.this.post = post;
						} else {
							if (post.parentId == EduWallThreadListActivity.this.post.id) {
								posts.add(post);
							}
						}
					}
					
					if (EduWallThreadListActivity.this.post != null) {
						// Here post is the activity field, since the loop variable is out of
						// scope, so the refreshed thread post goes to the top.
						posts.add(0, post);
                    }
				}

				adapter.notifyDataSetChanged();
			}

			// The notify comes after the list is updated, even when the result is null.
			synchronized (postsLock) {
				postsLock.notify();
			}
		}
	}

	public class ThreadRefreshState {
		
		/**
		 * True while a reload runs; only finishRefresh clears it.
		 */
		public boolean loading;
		public final EduWallThreadListActivity activity = EduWallThreadListActivity.this;
		
		public ThreadRefreshState() {
			loading = false;
		}
		
		/**
		 * Works like the post list's finishRefresh, but has no loaded flag to set.
		 */
		public static void finishRefresh(ThreadRefreshState state) {
			if (state.getOuter().menu != null) {
				
				MenuItem item = state.getOuter().menu.findItem(R.id.menu_eduwall_thread_post_refresh);

				if (item != null) {
					View view = item.getActionView();
					if (view != null) {
						view.clearAnimation();
						item.setActionView(null);
					}
				}
			}

			if (state.getOuter().posts.isEmpty()) {
				state.getOuter().findViewById(R.id.txtEduWallThreadEmptyNotice).setVisibility(View.VISIBLE);
				state.getOuter().headerView.setVisibility(View.GONE);
			} else {
				state.getOuter().findViewById(R.id.txtEduWallThreadEmptyNotice).setVisibility(View.GONE);
				state.getOuter().headerView.setVisibility(View.VISIBLE);
			}
			
			state.loading = false;
		}
		
		private EduWallThreadListActivity getOuter() {
			return EduWallThreadListActivity.this;
		}
	}
	
	@SuppressLint("StaticFieldLeak")
	public class PostModifiableCheckTask extends WallInfoTask {
		
		public static final int NO_FLAGS = 0;

		public PostModifiableCheckTask() {
			super(0);
		}

		public EduWallThreadListActivity getActivity() {
			return EduWallThreadListActivity.this;
		}

		/** The post whose options are checked: the one this task was executed with. */
		public EduWallPost getPost() {
			return (EduWallPost) params;
		}

		@Override
		public Context getContext() {
			return EduWallThreadListActivity.this;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			runOnUiThread(new DispatchRunnable(this, 4));
		}

		@Override
		public void onPostExecute(Object resultObj) {
			Boolean result = (Boolean) resultObj;
			super.onPostExecute(result);
			
			// The progress bar is hidden whatever the result.
			progressBar.setVisibility(View.GONE);

			if (result != null) {
				// false opens a two-item menu, edit and then delete, whose choices go to
				// DialogClickListener along with this task.
				if (!result) {
					AlertDialog.Builder builder = new AlertDialog.Builder(EduWallThreadListActivity.this);

					builder.setItems(new String[]{
							getString(R.string.eduwall_thread_list_edit_post),
							getString(R.string.eduwall_thread_list_delete_post)
					}, new DialogClickListener(this, 1));
					builder.show();
				} else {
					// true only shows the toast; nothing changes.
					Toast.makeText(EduWallThreadListActivity.this, getString(R.string.eduwall_thread_list_unable_to_modify), Toast.LENGTH_SHORT).show();
				}
			}

			// Notified in every case, including a null result.
			synchronized (deleteLock) {
				deleteLock.notify();
			}
		}
	}

	/**
	 * Holds a flag and a reference to the activity; onCreate creates it once as holder.
	 */
	public class LoadState {
		public boolean active = false;
		public final EduWallThreadListActivity activity = EduWallThreadListActivity.this;
	}
}
