package com.selmetec.dls.features.coursedetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmetec.iss.R;

import app.course2.CourseArchiveFragment;
import app.course2.EduWallFragment;
import app.coursedetails.CourseModulesFragment;
import app.model2.Lesson;
import ui.BaseActivity;

/**
 * Details of an online course (extra "course"): its modules, its edu-wall and the archive of its
 * live classes, one tab each.
 */
public class CourseDetailsActivity extends BaseActivity {

    public Lesson course;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        course = (Lesson) getIntent().getSerializableExtra("course");
        setTitle(course.title);

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        String[] titles = {getString(R.string.video_course_modules), getString(R.string.video_course_edu_wall),
                getString(R.string.video_course_archive)};
        viewPager.setAdapter(new CourseDetailsPagerAdapter(getSupportFragmentManager(), titles, course));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Tab 0 modules, 1 edu-wall, 2 live-class archive; each fragment gets the course under "course".
     */
    public static final class CourseDetailsPagerAdapter extends FragmentPagerAdapter {
        public final String[] titles;
        public final Lesson course;

        public CourseDetailsPagerAdapter(FragmentManager fm, String[] titles, Lesson course) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
            this.course = course;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = new CourseModulesFragment();
            } else if (position == 1) {
                fragment = new EduWallFragment();
            } else {
                fragment = new CourseArchiveFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("course", course);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
