package com.selmetec.dls.features.attendance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.attendance.AttendanceFragment;

import attendance.AttendanceBaFragment;

import com.google.android.material.tabs.TabLayout;
import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Attendance: current and total percentages in one tab, attendance per course in the other.
 */
public final class AttendanceActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        final String[] titles = getResources().getStringArray(R.array.attendance_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new AttendanceBaFragment() : new AttendanceFragment();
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
    }
}
