/*
 * Builds the tab titles and a ViewPager with a TabLayout for the course passed under extra_course.
 * buildTabs derives the visible titles from the current-tabs resource, the course premium flag,
 * the view model's current element and the device shape. Both onViewCreated and
 * onConfigurationChanged feed its result to VideoCoursePagerAdapter, which also gets the full
 * allTabs array. The first time, the list is handed to a new adapter; after a configuration
 * change, the adapter's own title list is refilled and notified.
 */
package com.selmetec.dls.features.videocourse;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;

import com.selmetec.iss.R;

import app.observers2.UiStateObserver;
import com.google.android.material.tabs.TabLayout;

import app.course2.VideoCoursePagerAdapter;

import app.model2.Lesson;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoCoursePagerFragment extends BaseFragment
{
	public static final int DEFAULT_POSITION = 0;


	public TabLayout tabLayout;
	public ViewPager viewPager;

	public Configuration configuration;
	public boolean isTablet;

	public Lesson course;

	public VideoCourseViewModel viewModel;

	public VideoCoursePagerAdapter pagerAdapter;

	public String[] allTabs;
	public String[] currentTabs;

	public String elementsTitle;
	public String eduWallTitle;

	public ArrayList< String > tabTitles;


	public final void buildTabs()
	{
		// Cleared first so that repeated calls rebuild the list instead of adding to the previous
		// titles.
		tabTitles.clear();
		tabTitles.addAll( Arrays.asList( currentTabs ) );

		if ( course.premium )
		{
			tabTitles.add( eduWallTitle );
		}

		VideoCourseViewModel.MainVideoElement mainVideoElement = viewModel.getElementLiveData().getValue();

		if ( mainVideoElement != null )
		{
			// A missing module list counts as zero, so the elements tab appears only when there
			// are two or more modules.
			if ( 1 < ( mainVideoElement.modules != null ? mainVideoElement.modules.size() : 0 ) )
			{
				tabTitles.add( elementsTitle );
			}
		}

		// Drops the first title in the same case in which the activity shows the details
		// container. Example: two current tabs, a premium course and an element with three modules
		// give four titles, then three on a landscape tablet.
		if ( configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet )
		{
			tabTitles.remove( 0 );
		}
	}


	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_video_course_pager;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );


		isTablet = getResources().getBoolean( R.bool.isTablet );
		configuration = getResources().getConfiguration();

		course = (Lesson) getArguments().getSerializable( "extra_course" );


		tabTitles = new ArrayList<>();
	}

	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
	{
		viewPager = view.findViewById( R.id.view_pager );
		tabLayout = view.findViewById( R.id.tab_layout );


		allTabs = getResources().getStringArray( R.array.video_course_all_tabs );
		currentTabs = getResources().getStringArray( R.array.video_course_current_tabs );

		elementsTitle = getString( R.string.video_course_elements );
		eduWallTitle = getString( R.string.video_course_edu_wall );


		// Этот код отвечает за добавление разделителей между вкладками.
		LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt( 0 );

		slidingTabStrip.setShowDividers( LinearLayout.SHOW_DIVIDER_MIDDLE );

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor( Color.GRAY );
		// A 1x1 gray drawable serves as the divider between tab views; setDividerPadding below
		// takes pixels.
		gradientDrawable.setSize( 1, 1 );

		slidingTabStrip.setDividerPadding( 10 );
		slidingTabStrip.setDividerDrawable( gradientDrawable );


		// The tabs are built before the adapter copies them; buildTabs reads the view model.
		viewModel = new ViewModelProvider( getActivity() ).get( VideoCourseViewModel.class );
		buildTabs();

		pagerAdapter = new VideoCoursePagerAdapter( getChildFragmentManager(), course, new ArrayList<>(), allTabs, tabTitles );

		viewPager.setAdapter( pagerAdapter );

		tabLayout.setupWithViewPager( viewPager );


		viewModel = new ViewModelProvider( getActivity() ).get( VideoCourseViewModel.class );
		viewModel
			.getElementLiveData()
			.observe( getViewLifecycleOwner(), new UiStateObserver( this, 19 ) );
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		configuration = newConfig;


		// getView must be non-null here, so this relies on the view still existing when the
		// configuration changes.
		viewPager = getView().findViewById( R.id.view_pager );
		tabLayout = getView().findViewById( R.id.tab_layout );


		// Resources are re-read because string arrays can differ by configuration, for example by
		// orientation.
		allTabs = getResources().getStringArray( R.array.video_course_all_tabs );
		currentTabs = getResources().getStringArray( R.array.video_course_current_tabs );

		elementsTitle = getString( R.string.video_course_elements );
		eduWallTitle = getString( R.string.video_course_edu_wall );

		currentTabs = getResources().getStringArray( R.array.video_course_current_tabs );

		buildTabs();


		// The adapter's own title list is refilled in place, then notifyDataSetChanged lets the
		// pager and its linked tabs pick up the new count and labels.
		pagerAdapter.tabTitles.clear();
		pagerAdapter.tabTitles.addAll( tabTitles );
		pagerAdapter.notifyDataSetChanged();
	}
}
