/*
 * Supplies one fragment per tab for a view pager, choosing the fragment type by comparing the
 * tab's title with the first four entries of tabTitles. The tab count and titles come from
 * tabTitleList, so a tab can be left out by omitting its title there while tabTitles keeps fixed
 * positions. Each fragment gets its course list under the same argument key, plus an option number
 * that sets its row button.
 */
package app.courses2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.model2.Lesson;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CoursesPagerAdapter extends FragmentPagerAdapter {
    public final List<Lesson> activeCourses;
    public final List<Lesson> allCourses;
    public final List<Lesson> extendedCourses;
    public final List<Lesson> certificateCourses;
    public final String[] tabTitles;
    public final List<String> tabTitleList;

    public CoursesPagerAdapter(FragmentManager fragmentManager, String[] tabTitles,
                               List<String> tabTitleList,
                               List<? extends Lesson> activeCourses,
                               List<? extends Lesson> allCourses,
                               List<? extends Lesson> extendedCourses,
                               List<? extends Lesson> certificateCourses) {
        super(fragmentManager);
        Intrinsics.checkNotNull(fragmentManager);
        this.tabTitles = tabTitles;
        this.tabTitleList = tabTitleList;
        this.activeCourses = (List<Lesson>) activeCourses;
        this.allCourses = (List<Lesson>) allCourses;
        this.extendedCourses = (List<Lesson>) extendedCourses;
        this.certificateCourses = (List<Lesson>) certificateCourses;
    }

    @Override
    public int getCount() {
        return tabTitleList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment activeCoursesFragment;
        // Matching is by title text, not by position. With tabTitleList [B, D] and tabTitles [A,
        // B, C, D], position 0 gives AllCoursesFragment and position 1 gives CourseFragment.
        // tabTitles needs at least four entries whenever a title gets past the first branches.
        if (Intrinsics.areEqual(tabTitleList.get(position), tabTitles[0])) {
            List<Lesson> courses = activeCourses;
            Bundle bundle = new Bundle();
            // The list is cast to ArrayList so it can be stored as Serializable; any other List
            // implementation throws ClassCastException here.
            bundle.putSerializable("extra_active_courses", (ArrayList) courses);
            bundle.putInt("extra_option", 1);
            activeCoursesFragment = new ActiveCoursesFragment();
            activeCoursesFragment.setArguments(bundle);
        } else if (Intrinsics.areEqual(tabTitleList.get(position), tabTitles[1])) {
            List<Lesson> courses = allCourses;
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_active_courses", (ArrayList) courses);
            // No extra_option is put, so this fragment reads the default 0 and hides the option
            // button on its rows.
            activeCoursesFragment = new AllCoursesFragment();
            activeCoursesFragment.setArguments(bundle);
        } else if (Intrinsics.areEqual(tabTitleList.get(position), tabTitles[2])) {
            List<Lesson> courses = extendedCourses;
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_active_courses", (ArrayList) courses);
            bundle.putInt("extra_option", 2);
            activeCoursesFragment = new ExtendedCoursesFragment();
            activeCoursesFragment.setArguments(bundle);
        } else if (Intrinsics.areEqual(tabTitleList.get(position), tabTitles[3])) {
            List<Lesson> courses = certificateCourses;
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_active_courses", (ArrayList) courses);
            bundle.putInt("extra_option", 3);
            activeCoursesFragment = new CourseFragment();
            activeCoursesFragment.setArguments(bundle);
        } else {
            // A title that matches none of the four entries gets an empty plain Fragment.
            activeCoursesFragment = new Fragment();
        }

        return activeCoursesFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }
}
