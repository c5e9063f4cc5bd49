/*
 * Shows exam points in tabs. onViewCreated builds a ViewPager with an ExamsPagerAdapter, takes the
 * tab titles from the exam_points_tabs array and styles the tab strip. onActivityCreated then
 * starts loader 0, and its result is handed to the pager adapter. The fragment lifecycle runs
 * onViewCreated before onActivityCreated, so pagerAdapter and progressBar exist by the time the
 * loader callbacks use them.
 */
package app.exams;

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

import app.api.ExamPointsResult;
import app.base.ApiResponse;
import app.base.BaseFragment;
import app.base.ResponseToastHandler;

import com.selmetec.iss.R;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

public class ExamPointsPagerFragment extends BaseFragment {
    public static final String TAG = ExamPointsPagerFragment.class.getSimpleName();

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public ProgressBar progressBar;

    public String[] tabTitles;

    public ExamsPagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with id 0, so a recreated view gets the earlier
        // result delivered again instead of sending a new request.
        LoaderManager.getInstance(this)
                .initLoader(
                        0,
                        null,
                        new ExamPointsLoaderCallbacks()
                );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_points_pager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        progressBar = view.findViewById(R.id.progress_bar);

        tabTitles = getResources().getStringArray(R.array.exam_points_tabs);
        pagerAdapter = new ExamsPagerAdapter(
                getChildFragmentManager(),
                tabTitles,
                0
        );
        viewPager.setAdapter(pagerAdapter);

        // The cast assumes the TabLayout's first child is a LinearLayout holding the tabs;
        // dividers drawn between its children then separate neighbouring tabs.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Tab dividers use a 1-pixel solid drawable, inset by 10 pixels at their top and bottom
        // ends.
        GradientDrawable verticalDivider = new GradientDrawable();
        verticalDivider.setColor(0xFF888888);
        verticalDivider.setSize(1, 1);
        tabStrip.setDividerPadding(10);
        tabStrip.setDividerDrawable(verticalDivider);

        // Called after setAdapter, so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public class ExamPointsLoaderCallbacks extends ResponseToastHandler<ExamPointsResult> {
        @NonNull
        @Override
        public Loader<Response<ApiResponse<ExamPointsResult>>> onCreateLoader(int id, @Nullable Bundle args) {
            progressBar.setVisibility(View.VISIBLE);

            return new CourseDetailsRepository(getContext(), 0);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Response<ApiResponse<ExamPointsResult>>> loader,
                                   Response<ApiResponse<ExamPointsResult>> response) {
            super.handleResponse(loader, response);

            // Only a non-null result replaces pagerAdapter.courseDetails, and notifyDataSetChanged
            // then makes the pager refresh its pages. The progress bar is hidden in either case.
            if (result != null) {
                ExamPointsResult courseDetails = (ExamPointsResult) result;
                pagerAdapter.courseDetails = courseDetails;
                pagerAdapter.notifyDataSetChanged();
            }

            progressBar.setVisibility(View.GONE);
        }
    }
}
