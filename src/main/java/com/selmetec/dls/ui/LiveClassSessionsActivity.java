/*
 * Lists the session's live classes and reloads them off the UI thread. refreshSessions turns the
 * menu's refresh item into a spinning image and, unless a load is running, starts a thread running
 * LoadTask. LoadTask starts a SessionLoadTask and waits on lock until that task's onPostExecute
 * stores the result in sessions and notifies. The thread then posts updateView to the UI thread,
 * which stops the spinner, copies sessions into app.getSession().modules, refreshes the adapter,
 * toggles the empty notice and clears loading. onResume and most notifications trigger a refresh,
 * and playSession opens LiveVideoActivity for one stream.
 */
package com.selmetec.dls.ui;

import app.adapter.LiveClassListAdapter;
import ui.BaseActivity;
import app.calendar.ListItemClickHandler;
import app.messaging.NotificationStore;
import app.model2.Announcement;
import app.remote.tasks.RpcTask;
import app.binding.StringUtils;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.video.LiveVideoActivity;
import com.selmetec.iss.R;

import video.VideoParams;

import java.util.ArrayList;
import java.util.List;

public class LiveClassSessionsActivity extends BaseActivity {

	public static final int DEFAULT_CODE = 0;
	public ListView sessionList;
	/**
	 * Latest non-empty fetch result, null until one arrives; an empty fetch leaves it as is, so a
	 * refresh returning 0 items after one returning 3 still shows the 3.
	 */
	public List<Announcement> sessions;
	public LiveClassListAdapter sessionAdapter;
	public Menu optionsMenu;
	public LinearLayout progressBar;
	public SessionRefresher sessionRefresher;
	/**
	 * Monitor shared by LoadTask, which waits on it, and SessionLoadTask.onPostExecute, which
	 * notifies it.
	 */
	public final Object lock = new Object();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_class_sessions);

		// The adapter reads the session's live class list (modules) directly. updateView refills
		// that same list in place, so the list instance must not be replaced.
		sessionAdapter = new LiveClassListAdapter(this, R.layout.activity_live_class_sessions, app.getSession().modules);
		sessionList = (ListView) findViewById(R.id.listLiveClassSessions);
		sessionList.setAdapter(sessionAdapter);
		sessionList.setOnItemClickListener(new ListItemClickHandler(this, 5));
		
		TextView emptyNotice = (TextView) findViewById(R.id.txtLiveClassSessionsEmptyNotice);
		// Hidden until updateView decides from the refilled list whether to show it.
		emptyNotice.setVisibility(View.GONE);
		
		progressBar = (LinearLayout) findViewById(R.id.layoutLiveClassSessionsProgressBar);
		progressBar.setVisibility(View.GONE);
		
		sessionRefresher = new SessionRefresher();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_live_class_sessions, menu);
		// Kept so refreshSessions and updateView can reach the refresh item; it is null until the
		// menu is created, which both of them check.
		optionsMenu = menu;
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_live_class_sessions_refresh) {
			refreshSessions();
		}
		return super.onOptionsItemSelected(item);
	}
	
	public final void refreshSessions() {
		/*
		 * Show spinner
		 */
		if (optionsMenu != null) {
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        ImageView iv = (ImageView) inflater.inflate(R.layout.imageview_refresh_action, null);
	        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh_animation);
	        // Spins until updateView clears the animation and removes the action view.
	        rotation.setRepeatCount(Animation.INFINITE);
	        iv.startAnimation(rotation);
			optionsMenu.findItem(R.id.menu_live_class_sessions_refresh).setActionView(iv);
		}
		
		/*
		 * Fetch data if there is no previous fetch in progress
		 */
		if (!sessionRefresher.loading) {
			// loading is set by LoadTask.run on the worker thread and cleared only at the end of
			// updateView.
			new Thread(sessionRefresher.new LoadTask()).start();
		}
	}
	
	public class SessionLoadTask extends RpcTask {
		public SessionLoadTask() {
			super(4);
		}
		@Override
		public void onPostExecute(Object result) {
			List<Announcement> list = (List<Announcement>) result;
			super.onPostExecute(list);

			if (list.size() > 0) {
				LiveClassSessionsActivity.this.sessions = list;
			}
			
			synchronized (lock) {
				// Notifies for every result, empty or not, so the LoadTask waiting on lock wakes
				// even when nothing is stored.
				lock.notify();
			}
		}
		
		@Override
		public Context getContext() {
			return LiveClassSessionsActivity.this;
		}
	}
	
	public class SessionRefresher {
		public boolean loading = false;
		public final LiveClassSessionsActivity activity = LiveClassSessionsActivity.this;

		/**
		 * Loads the sessions on the calling thread and then updates the view, as LoadTask does.
		 */
		public static void refresh(SessionRefresher refresher) {
			refresher.new LoadTask().run();
		}

		/**
		 * Touches views, so it must run on the UI thread; LoadTask posts it with runOnUiThread.
		 */
		public void updateView() {
			/*
			 * Abort spinner
			 */
			if (optionsMenu != null) {
				MenuItem refreshItem = optionsMenu.findItem(R.id.menu_live_class_sessions_refresh);
				if (refreshItem != null) {
					View v = refreshItem.getActionView();
					if (v != null) {
						v.clearAnimation();
						refreshItem.setActionView(null);
					}
				}
			}
			
			progressBar.setVisibility(View.GONE);

			// Refills the adapter's list in place; with sessions still null the list stays empty
			// and the empty notice is shown.
			app.getSession().modules.clear();
			if (LiveClassSessionsActivity.this.sessions != null) {
				app.getSession().modules.addAll(sessions);
			}

			sessionAdapter.notifyDataSetChanged();
			
			TextView emptyNotice = (TextView) LiveClassSessionsActivity.this.findViewById(R.id.txtLiveClassSessionsEmptyNotice);
			if (app.getSession().modules.isEmpty()) {
				emptyNotice.setVisibility(View.VISIBLE);
			} else {
				emptyNotice.setVisibility(View.GONE);
			}
			
			// Cleared last, so refreshSessions can start the next load once the view is up to
			// date.
			loading = false;
		}

		class LoadTask implements Runnable {
			public void run() {
				loading = true;

				SessionLoadTask loadTask = new SessionLoadTask();
				
				try {
					synchronized(lock) {
						// Started while this thread holds the lock, so its notify can't come
						// before wait() releases it.
						loadTask.execute();
						// Releases lock while waiting; an interrupt is swallowed below and
						// updateView still runs with whatever sessions holds.
						lock.wait();
					}
				} catch (InterruptedException e) {
					
				}

				/*
				 * Update the list with the new data
				 */
				runOnUiThread(new Runnable() {
					public void run() {
						updateView();
					}
				});
			}
		}
	}

	/**
	 * Picks one address by protocol: "HTTP" uses author, "RTSP" content and "RTMP" link, so an
	 * "RTSP" session plays assignment.content. Any other type leaves uris empty and nothing is
	 * started.
	 */
	public void playSession(String sessionType, Announcement assignment) {
		final ArrayList<String> uris = new ArrayList<String>();

		if (sessionType.contentEquals("HTTP")) {
			uris.add(assignment.author);
		} else if (sessionType.contentEquals("RTSP")) {
			uris.add(assignment.content);
		} else if (sessionType.contentEquals("RTMP")) {
			uris.add(assignment.link);
		}

		if (!uris.isEmpty()) {
			VideoParams curWorkParams = new VideoParams(uris, assignment.from, assignment.category, assignment.id);
			Intent liveVideoIntent = new Intent(this, LiveVideoActivity.class);
			liveVideoIntent.putExtra("com.selmetec.iss_extra_video_params", curWorkParams);
			liveVideoIntent.putExtra("com.selmetec.iss_extra_caller_activity_name", "LiveClassSessionsActivity");
			startActivity(liveVideoIntent);
		}
	}

	@Override
	public void handleNotification(Intent intent) {
		// Notification id 2 opens ChatSessionsActivity; any other id, or a missing one read as 0,
		// cancels stored notification 3 and reloads the list.
		if (intent.getIntExtra("notificationId", 0) == 2) {
			startActivity(new Intent(this, ChatSessionsActivity.class));
		} else {
			NotificationStore.getInstance(this).cancel(3);
			refreshSessions();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, after cancelling the same stored notification as
		// handleNotification.
		NotificationStore.getInstance(this).cancel(3);
		refreshSessions();
	}

	/*
	 * Static methods
	 */

	public static void launch(Context context) {
		StringUtils.launchActivity(context, LiveClassSessionsActivity.class);
	}

}
