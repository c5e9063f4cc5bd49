/*
 * Hosts a video course across three containers: the player in fragment_container, the module list
 * in details_fragment_container and the tab pager in pager_fragment_container. A loader fetches
 * the modules for the course passed in the intent, and when it finishes the list and pager
 * fragments are added. Units chosen there reach the activity through the activity-scoped view
 * model, whose observer replaces the player. A boolean in the view model toggles fullscreen, and
 * updateLayout turns that flag, the tablet resource and the orientation into container visibility.
 */
package com.selmetec.dls.features.videocourse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selmetec.iss.R;

import app.course2.VideoCourseInfoLoader;

import app.model2.CourseElement;
import app.model2.Lesson;
import app.model2.Module;

import app.model.RepositoryItem;
import app.calendar.ScreenObserver;
import app.observers2.UiStateObserver;
import app.course2.VideoCoursePlayerFragment;

import ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseActivity extends BaseActivity
{
	public static final int DEFAULT_POSITION = 0;


	public Lesson course;

	public boolean isTablet;
	public boolean fullScreen = false;

	public Configuration configuration;
	public FrameLayout detailsContainer;
	public FrameLayout pagerContainer;

	public VideoCourseViewModel viewModel;


	/**
	 * When not fullscreen, phone portrait shows only the pager, phone landscape hides both side
	 * containers, tablet portrait shows only the pager, and tablet landscape shows both.
	 * Fullscreen hides the action bar and both containers in every case.
	 */
	public final void updateLayout()
	{
		if ( fullScreen )
		{
			actionBar.hide();

			detailsContainer.setVisibility( View.GONE );
			pagerContainer.setVisibility( View.GONE );
		}
		else
		{
			actionBar.show();

			if ( isTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
				detailsContainer.setVisibility( View.VISIBLE );
			}
			else
			{
				detailsContainer.setVisibility( View.GONE );
			}

			if ( isTablet || configuration.orientation != Configuration.ORIENTATION_LANDSCAPE )
			{
				pagerContainer.setVisibility( View.VISIBLE );
			}
			else
			{
				pagerContainer.setVisibility( View.GONE );
			}
		}
	}

	/**
	 * Plays the selected unit: a new player in fragment_container gets the unit and its module
	 * name.
	 */
	public final void showUnit( VideoCourseViewModel.MainVideoElement value )
	{
		if ( value == null )
		{
			return;
		}
		Bundle args = new Bundle();
		args.putSerializable( "arg_unit", value.unit );
		args.putString( "arg_module_name", value.moduleName );
		Fragment fragment = new VideoCoursePlayerFragment();
		fragment.setArguments( args );
		getSupportFragmentManager().beginTransaction().replace( R.id.fragment_container, fragment ).commit();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_video_course );


		configuration = getResources().getConfiguration();
		isTablet = getResources().getBoolean( R.bool.isTablet );

		FrameLayout fragmentContainer = findViewById( R.id.fragment_container );

		detailsContainer = findViewById( R.id.details_fragment_container );
		pagerContainer = findViewById( R.id.pager_fragment_container );

		// The course must arrive as a serializable Lesson under extra_course; the loader and the
		// pager both work on this instance.
		course = (Lesson) getIntent().getSerializableExtra( "extra_course" );

		viewModel = new ViewModelProvider( VideoCourseActivity.this ).get( VideoCourseViewModel.class );
		viewModel
			.getFlagLiveData()
			.observe( VideoCourseActivity.this, value ->
			{
				fullScreen = value;

				updateLayout();
			} );
		viewModel
			.getElementLiveData()
			.observe( VideoCourseActivity.this, value ->
			{
				// Leaving fullscreen first restores the action bar and containers through the flag
				// observer, and only then does the new player replace the old one.
				viewModel.getFlagLiveData().setValue( false );
				showUnit( value );
			} );

		// These two have no getters in the view model, so they are created here on first use.
		if ( viewModel.modulesLiveData == null )
		{
			viewModel.modulesLiveData = new MutableLiveData<>();
		}

		LiveData< CourseElement > modulesLiveData = viewModel.modulesLiveData;
		modulesLiveData.observe( this, new ScreenObserver( this, 14 ) );

		if ( viewModel.contentLiveData == null )
		{
			viewModel.contentLiveData = new MutableLiveData<>();
		}

		LiveData< RepositoryItem > contentLiveData = viewModel.contentLiveData;
		contentLiveData.observe( VideoCourseActivity.this, new UiStateObserver( this, 18 ) );


		// Loader id 0 takes no arguments; the callbacks read the course field, so the field is set
		// above before the loader starts.
		LoaderManager.getInstance( VideoCourseActivity.this ).initLoader( 0, null, new ModulesLoaderCallbacks() );
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		// Kept so that later updateLayout calls, including the one in onLoadFinished, test the
		// current orientation rather than the one read in onCreate.
		this.configuration = newConfig;

		updateLayout();
	}

	public class ModulesLoaderCallbacks implements LoaderManager.LoaderCallbacks< ArrayList< Module > >
	{
		@Override
		public Loader< ArrayList< Module > > onCreateLoader( int id, @Nullable Bundle args )
		{
			return new VideoCourseInfoLoader( VideoCourseActivity.this, course );
		}

		@Override
		public void onLoadFinished( Loader< ArrayList< Module > > loader, ArrayList< Module > data )
		{
			// The loaded modules replace the course entries in place, so the list and the pager
			// below get the filled Lesson.
			course.entries.clear();
			course.entries.addAll( data );

			updateLayout();

			// Each container gets a fragment only when it is empty, so a repeated delivery of
			// loader results does not replace fragments already shown.
			if ( fragmentManager.findFragmentById( R.id.details_fragment_container ) == null )
			{
				List< Module > modules = course.entries;
				int position = VideoCourseListFragment.DEFAULT_POSITION;

				Bundle args = new Bundle();
				// The cast needs course.entries to be an ArrayList at runtime; the list fragment
				// reads it back under arg_modules.
				args.putSerializable( "arg_modules", (ArrayList< Module >) modules );

				Fragment fragment = new VideoCourseListFragment();
				fragment.setArguments( args );

				fragmentManager
					.beginTransaction()
					.replace(
						R.id.details_fragment_container,
						fragment
					)
					.commit();
			}

			if ( fragmentManager.findFragmentById( R.id.pager_fragment_container ) == null )
			{
				Lesson lesson = course;
				int position = VideoCoursePagerFragment.DEFAULT_POSITION;

				Bundle args = new Bundle();
				// Passed under the same extra_course key that the pager reads in its onCreate.
				args.putSerializable( "extra_course", lesson );

				Fragment fragment = new VideoCoursePagerFragment();
				fragment.setArguments( args );

				fragmentManager
					.beginTransaction()
					.replace(
						R.id.pager_fragment_container,
						fragment
					)
					.commit();
			}
		}

		@Override
		public void onLoaderReset( Loader< ArrayList< Module > > loader )
		{

		}
	}
}
