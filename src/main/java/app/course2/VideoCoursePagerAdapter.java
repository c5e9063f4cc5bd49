/*
 * Creates each tab's fragment for a course screen by matching the tab's title against a fixed
 * titles array. Index 0 gives the module list, 1 the description, 2 the repository, 3 the archive,
 * 4 the edu wall and 5 the elements. tabTitles decides which tabs exist and in what order, while
 * titles only identifies them. getItemPosition makes every page be recreated after
 * notifyDataSetChanged.
 */
package app.course2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import app.model2.CourseElement;
import app.model2.Lesson;
import app.model2.Module;

import com.selmetec.dls.features.videocourse.VideoCourseListFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoCoursePagerAdapter extends FragmentStatePagerAdapter {

    public Lesson course;

    public final String[] titles;
    public List<String> tabTitles;

    public List<CourseElement> elements;

    public int moduleId;

    public VideoCoursePagerAdapter(FragmentManager fm, Lesson course,
                            List<CourseElement> elements,
                            String[] titles, List<String> tabTitles) {
        super(fm);
        this.course = course;
        this.titles = titles;
        // Copied, so later changes to the caller's list do not change the tab count.
        this.tabTitles = new ArrayList<>(tabTitles);
        this.elements = elements;
        // Needs at least one entry; the repository tab uses the first module's id.
        this.moduleId = course.entries.get(0).id;
    }

    @Override
    public Fragment getItem(int position) {
        // titles must hold six names, and matching is by string equality. A tab whose title
        // matches none of them gets a null fragment.
        String title = tabTitles.get(position);
        Fragment fragment = null;

        if (title.equals(titles[0])) {
            Bundle bundle = new Bundle();
            // The cast requires entries to actually be an ArrayList so that it can be stored as
            // Serializable.
            bundle.putSerializable("arg_modules", (ArrayList<Module>) course.entries);
            fragment = new VideoCourseListFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(titles[1])) {
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", course.title);
            bundle.putString("arg_description", course.description);
            fragment = new VideoCourseDescriptionFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(titles[2])) {
            Bundle bundle = new Bundle();
            // The course's duration is passed as the course history id, the same value the info
            // loader sends to the server.
            bundle.putInt("arg_course_history_id", course.duration);
            bundle.putInt("arg_module_id", moduleId);
            fragment = new RepositoryListFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(titles[3])) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("course", course);
            fragment = new CourseArchiveFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(titles[4])) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("course", course);
            fragment = new EduWallFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(titles[5])) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_elements", (ArrayList<CourseElement>) elements);
            fragment = new VideoCourseElementsFragment();
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, which tells the pager to rebuild every page whenever the data set
        // changes.
        return -2;
    }
}
