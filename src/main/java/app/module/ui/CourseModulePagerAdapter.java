/*
 * Supplies a fixed-tab pager with fragments for one course module. The titles array sets both the
 * page count and the labels, and the position decides which fragment is built and what arguments
 * it gets. Page 0 is a ModuleUnitsFragment, page 1 is a ModuleHistoryFragment, and any later page
 * is an empty Fragment.
 */
package app.module.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.model2.Lesson;

import kotlin.jvm.internal.Intrinsics;

public final class CourseModulePagerAdapter extends FragmentPagerAdapter {
    public final String[] titles;
    public final Lesson module;
    public final int moduleIndex;
    public final int courseId;

    public CourseModulePagerAdapter(final FragmentManager fm, String[] titles, Lesson module, int moduleIndex, int courseId) {
        super(fm);
        Intrinsics.checkNotNull(fm);
        this.titles = titles;
        this.module = module;
        this.moduleIndex = moduleIndex;
        this.courseId = courseId;
    }

    @Override
    public Fragment getItem(final int position) {
        // Each call builds a new fragment with its own new argument Bundle. With three titles,
        // position 2 falls through to the blank Fragment at the end.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_course", module);
            bundle.putInt("extra_module_index", moduleIndex);
            Fragment fragment = new ModuleUnitsFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("arg_course_history_id", module.duration);
            bundle.putInt("arg_module_id", courseId);
            Fragment fragment = new ModuleHistoryFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        return new Fragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Positions are bounded by getCount, so they stay within the titles array.
        return titles[position];
    }
}
