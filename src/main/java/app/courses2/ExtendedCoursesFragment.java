package app.courses2;

import androidx.recyclerview.widget.RecyclerView;

import app.dortafen.model.PauseCourseEvent;
import app.model2.Lesson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for the paused-courses tab. A course paused on the active tab arrives as a
 * PauseCourseEvent and goes to the top of the list it shares with its adapter.
 */
public final class ExtendedCoursesFragment extends CoursesListFragment {

    @Subscribe
    public final void addPausedCourse(PauseCourseEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        List<Lesson> list = this.courses;
        Intrinsics.checkNotNull(list);
        list.add(0, event.course);
        RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
        Intrinsics.checkNotNull(recyclerAdapter);
        recyclerAdapter.notifyItemInserted(0);
    }
}
