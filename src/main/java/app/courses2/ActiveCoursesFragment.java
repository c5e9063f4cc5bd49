package app.courses2;

import androidx.recyclerview.widget.RecyclerView;

import app.dortafen.model.ApiHolder;
import app.dortafen.model.CourseExtendEvent;
import app.dortafen.model.PauseCourseEvent;
import app.model2.Lesson;

import java.util.List;

import y.d_2;

import app.eventbus.b_2;
import app.eventbus.h_2;

/**
 * Fragment for the active-courses tab. It adds courses that arrive through events to the top of
 * the list it shares with its adapter.
 */
public final class ActiveCoursesFragment extends CoursesListFragment {
    public static final int INDEX_FIRST = 0;

    @h_2
    public final void onPauseClick(PauseCourseEvent event) {
        d_2.j(event, "event");
        throw null;
    }

    @h_2(sticky = true)
    public final void addActiveCourse(ApiHolder event) {
        d_2.j(event, "event");
        List<Lesson> list = this.courses;
        d_2.h(list);
        // Index 0 puts the newest course first. this.courses is the same list object the adapter
        // holds, so this insert alone changes what the adapter sees.
        list.add(0, event.apiClient);
        RecyclerView.e_2<?> recyclerAdapter = this.adapter;
        d_2.h(recyclerAdapter);
        recyclerAdapter.a.b();
        b_2.c().l(event);
    }

    @h_2(sticky = true)
    public final void addExtendedCourse(CourseExtendEvent event) {
        d_2.j(event, "event");
        List<Lesson> list = this.courses;
        d_2.h(list);
        // Same list as the adapter's, inserted at index 0 like addActiveCourse.
        list.add(0, event.course);
        RecyclerView.e_2<?> recyclerAdapter = this.adapter;
        d_2.h(recyclerAdapter);
        recyclerAdapter.e(0);
        b_2.c().l(event);
    }
}
