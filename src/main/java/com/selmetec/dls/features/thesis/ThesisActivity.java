package com.selmetec.dls.features.thesis;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.selmetec.iss.databinding.ActivityThesisBinding;
import app.observers.UiStateObserver;
import app.thesis.CurrentExamsFragment;
import app.thesis.ExamsHistoryFragment;
import app.thesis.ThesisViewModel;

import com.google.android.material.tabs.TabLayout;
import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Final thesis: the defended thesis's title above two tabs, the current state and the history
 * of thesis exams. Both tabs share this activity's ThesisViewModel.
 */
public final class ThesisActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /** Slots: root, tab layout, defended-title text, pager. */
    public ActivityThesisBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesis);
        TextView titleView = findViewById(R.id.thesisTitleTextView);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        binding = new ActivityThesisBinding((LinearLayout) findViewById(R.id.thesisRoot), tabLayout, titleView, viewPager);

        final String[] titles = getResources().getStringArray(R.array.thesis_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new CurrentExamsFragment() : new ExamsHistoryFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        ThesisViewModel viewModel = new ViewModelProvider(this).get(ThesisViewModel.class);
        viewModel.loadThesis().observe(this, new UiStateObserver(this, 4));
    }
}
