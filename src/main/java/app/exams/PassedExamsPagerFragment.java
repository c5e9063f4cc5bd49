/*
 * Shows the exam tabs in a ViewPager and loads their data through a loader. onViewCreated sets up
 * the tabs, the pager adapter and a thin divider between the tabs. onActivityCreated then starts
 * the loader, and its callbacks show the progress bar while the repository is created. When a
 * response arrives, the callbacks pass any result to the pager adapter and hide the bar. The
 * callbacks can use these views because onViewCreated runs before onActivityCreated.
 */
package app.exams;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import app.base.ApiResponse;
import app.base.BaseFragment;
import app.base.ResponseToastHandler;
import app.exams.data.ExamsResponseData;
import com.selmetec.iss.R;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

/**
 * Holds the exam tabs in a {@link ViewPager} and loads the data shown in them.
 */
public class PassedExamsPagerFragment extends BaseFragment {

    public static final String TAG = PassedExamsPagerFragment.class.getSimpleName();

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ExamsPagerAdapter pagerAdapter;
    public String[] tabTitles;
    public ProgressBar progressBar;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader with id 0 reuses a loader that already exists for this fragment. After a
        // configuration change, the last result is delivered again instead of a new load starting.
        LoaderManager.getInstance(this).initLoader(0, null, new PassedExamsLoaderCallbacks());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_passed_exams_pager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        progressBar = view.findViewById(R.id.progress_bar);

        // Retrieve tab titles from resources.
        tabTitles = getResources().getStringArray(R.array.passed_exams_tabs);

        // Initialize tab layout with adapter that populates necessary tabs.
        pagerAdapter = new ExamsPagerAdapter(getChildFragmentManager(), tabTitles, 1);
        viewPager.setAdapter(pagerAdapter);

        // Initialize and configure divider between tabs - middle line.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // The first child of the TabLayout is the strip that holds the tab views.
        // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not before the first tab or
        // after the last.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.GRAY);
        // A gray 1 by 1 pixel shape draws a one-pixel line, and the 10-pixel divider padding
        // shortens it at the top and bottom.
        gradientDrawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(gradientDrawable);

        // Initialize tabLayout with viewPager.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Loads the exam data and hands it to the pager adapter.
     */
    public class PassedExamsLoaderCallbacks extends ResponseToastHandler {

        @Override
        public void onLoadFinished(@NonNull Loader loader, Object data) {
            super.handleResponse(loader, (Response) data);
            // If the handler leaves result null, the pager keeps its earlier data, but the
            // progress bar is hidden in either case.
            if (result != null) {
                pagerAdapter.data = (ExamsResponseData) result;
                pagerAdapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
        }

        @NonNull
        @Override
        public Loader<Response<ApiResponse<ExamsResponseData>>> onCreateLoader(int id, Bundle args) {
            progressBar.setVisibility(View.VISIBLE);
            return new CourseDetailsRepository(getContext(), 1);
        }
    }
}
