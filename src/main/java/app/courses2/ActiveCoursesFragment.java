/*
 * Adds EventBus handlers to the shared course list so that newly activated or extended courses
 * appear at the top. Both add handlers take sticky events, so an event posted before the fragment
 * registers in onCreateView is still delivered. Each handler then removes its event, so it is
 * applied only once.
 */
package app.courses2;

import androidx.recyclerview.widget.RecyclerView;

import app.dortafen.model.ApiHolder;
import app.dortafen.model.CourseExtendEvent;
import app.dortafen.model.PauseCourseEvent;
import app.model2.Lesson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ActiveCoursesFragment extends CoursesListFragment {
    public static final int INDEX_FIRST = 0;

    @Subscribe
    public final void onPauseClick(PauseCourseEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        throw null;
    }

    @Subscribe(sticky = true)
    public final void addActiveCourse(ApiHolder event) {
        Intrinsics.checkNotNullParameter(event, "event");
        List<Lesson> list = this.courses;
        Intrinsics.checkNotNull(list);
        // Inserts at index 0 of the list the adapter also reads, so the new course becomes the
        // first row once the adapter is notified.
        list.add(0, event.apiClient);
        RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
        Intrinsics.checkNotNull(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
        // Removing the sticky event keeps a later registration, such as after the view is
        // recreated, from inserting the same course again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public final void addExtendedCourse(CourseExtendEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        List<Lesson> list = this.courses;
        Intrinsics.checkNotNull(list);
        list.add(0, event.course);
        RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
        Intrinsics.checkNotNull(recyclerAdapter);
        // Unlike addActiveCourse, which rebinds every row, this announces only the one insertion
        // at position 0.
        recyclerAdapter.notifyItemInserted(0);
        EventBus.getDefault().removeStickyEvent(event);
    }
}
