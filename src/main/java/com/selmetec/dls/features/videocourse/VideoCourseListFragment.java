/*
 * Shows the course modules as an expandable list and turns a child click into playback. The
 * clicked unit is fetched by a task that posts it to the activity-scoped view model, and the
 * activity observes that model to open the player. The last clicked group and child, along with an
 * auto-play flag, live in private shared preferences. On resume the fragment restores the
 * selection and, until a click has been stored, plays the saved unit by itself.
 */
package com.selmetec.dls.features.videocourse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.selmetec.iss.R;

import app.course2.VideoCourseModulesAdapter;

import app.model2.Module;
import app.model2.Unit;

import app.remote.tasks.UnitInfoTask;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoCourseListFragment extends BaseFragment implements ExpandableListView.OnChildClickListener
{
	public static final int DEFAULT_POSITION = 0;


	public ExpandableListView listView;

	public List< Module > modules;
	public VideoCourseModulesAdapter adapter;

	public VideoCourseViewModel viewModel;

	public SharedPreferences preferences;


	public static class ChildClickTask extends UnitInfoTask
	{
		/**
		 * Held weakly so a running task does not keep the context alive; getContext returns null
		 * once the context has been collected.
		 */
		public WeakReference< Context > contextRef;
		public String moduleName;
		public VideoCourseViewModel viewModel;

		public ChildClickTask( Context c, VideoCourseViewModel vm, String moduleName )
		{
			super();

			contextRef = new WeakReference<>( c );

			this.moduleName = moduleName;
			this.viewModel = vm;
		}

		@Override
		public void onPostExecute( Object result )
		{
			Unit unit = ( Unit ) result;
			// Only a unit with non-empty content and at least one element is posted; otherwise
			// nothing happens and the current player stays.
			if ( unit.content != null && unit.content.length() > 0 && unit.elements.size() > 0 )
			{
				viewModel.getElementLiveData().setValue( new VideoCourseViewModel.MainVideoElement( moduleName, unit ) );
			}
		}

		@Override
		public Context getContext()
		{
			return contextRef.get();
		}
	}


	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		modules = (List< Module >) getArguments().getSerializable( "arg_modules" );
		adapter = new VideoCourseModulesAdapter( modules );

		// Mode 0 is Context.MODE_PRIVATE; the same file holds the auto-play flag and the saved
		// positions.
		preferences = getContext().getSharedPreferences( "video_course_preference", 0 );
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_video_course_list;
	}

	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
	{
		listView = view.findViewById( R.id.expandable_list_view );

		listView.setAdapter( adapter );
		listView.setOnChildClickListener( this );

		// Scoped to the activity, so this is the same instance the activity and the pager use;
		// onResume runs after this and relies on it being set before onChildClick.
		viewModel = new ViewModelProvider( getActivity() ).get( VideoCourseViewModel.class );
		viewModel
			.getExpandedGroupsLiveData()
			.observe( getViewLifecycleOwner(), expandedGroups ->
			{
				// The units the player marked watched show as watched in the list.
				adapter.watchedIds = expandedGroups;
				adapter.notifyDataSetChanged();
			} );
	}

	@Override
	public void onResume()
	{
		super.onResume();

		boolean isAutoPlay = preferences.getBoolean( "video_course_preference_auto_play", true );
		int groupPos = preferences.getInt( "video_course_preference_group_pos", 0 );
		int childPos = preferences.getInt( "video_course_preference_child_pos", 0 );

		// Positions stored for another course may not fit this module list.
		if ( groupPos >= adapter.getGroupCount() || childPos >= adapter.getChildrenCount( groupPos ) )
		{
			// The group test comes first, so getChildrenCount is only asked about an existing
			// group.
			groupPos = DEFAULT_POSITION;
			childPos = DEFAULT_POSITION;
		}


		// Example: with empty preferences, auto-play is true and both positions are 0, so the
		// first unit of the first module plays. That click stores false, so later resumes only
		// restore the selection.
		if ( isAutoPlay )
		{
			onChildClick( null, null, groupPos, childPos, 0 );
		}


		// The positions are valid for the current module list at this point.
		listView.setSelectedGroup( groupPos );
		listView.expandGroup( groupPos );
		listView.setSelectedChild( groupPos, childPos, false );
	}


	@Override
	public boolean onChildClick( ExpandableListView parent, View v, int groupPosition, int childPosition, long id )
	{
		Unit unit = adapter.getChild( groupPosition, childPosition );

		// The module name travels with the unit so the player receives it as arg_module_name.
		new ChildClickTask( getContext(), viewModel, adapter.modules.get( groupPosition ).name ).execute( unit );


		// Any click, whether manual or from onResume, turns auto-play off and remembers this
		// position for the next resume.
		preferences
			.edit()
			.putBoolean( "video_course_preference_auto_play", false )
			.putInt( "video_course_preference_group_pos", groupPosition )
			.putInt( "video_course_preference_child_pos", childPosition )
			.apply();

		adapter.notifyDataSetChanged();

		return true;
	}
}
