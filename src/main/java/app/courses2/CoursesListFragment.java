package app.courses2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import app.base.BaseFragment;
import app.model2.Lesson;

import com.selmetec.iss.R;

import gf.q;

import java.io.Serializable;
import java.util.List;

import y.d_2;

import app.eventbus.b_2;

/**
 * Base for every course tab. The course list here is the same object handed to the adapter and
 * changed by subclasses.
 */
public abstract class CoursesListFragment extends BaseFragment implements CourseAdapter.CourseActionListener {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CourseAdapter adapter;
    public List<Lesson> courses;
    public int option;

    @Override
    public void T(Bundle bundle) {
        super.T(bundle);
        // Every tab receives its list under "extra_active_courses", as CoursesPagerAdapter sets
        // it.
        Serializable serializable = q0().getSerializable("extra_active_courses");
        if (serializable instanceof hf.a_2) {
            q.b(serializable, "kotlin.collections.MutableList");
            throw null;
        }
        List list;
        try {
            // A non-list value throws ClassCastException. A missing key leaves courses null.
            list = (List) serializable;
        } catch (ClassCastException e) {
            d_2.o(e, q.class.getName());
            throw e;
        }
        courses = list;
        // The all-courses tab passes no option, so it gets 0.
        option = q0().getInt("extra_option", 0);
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.j(inflater, "inflater");
        // Pairs with the matching call in X(), so every created view is balanced by one call
        // there.
        b_2.c().k(this);
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void j0(View view, Bundle savedInstanceState) {
        d_2.j(view, "view");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        RecyclerView recyclerView1 = recyclerView;
        d_2.h(recyclerView1);
        Context context = s();
        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = recyclerView;
        d_2.h(recyclerView2);
        Context context2 = s();
        recyclerView2.g(new r_2(context2, 1));

        List<Lesson> courses = this.courses;
        d_2.h(courses);
        int option = this.option;
        // The adapter receives this list itself, so the subclasses' inserts into courses reach it.
        adapter = new CourseAdapter(courses, option, this);

        RecyclerView recyclerView3 = recyclerView;
        d_2.h(recyclerView3);
        recyclerView3.setAdapter(adapter);
    }

    @Override
    public void X() {
        b_2.c().n(this);
        this.U = true;
    }

    @Override
    public void showDetails(Lesson course) {
        Bundle bundle = new Bundle();
        // The dialog reads the lesson under "extra_course".
        bundle.putSerializable("extra_course", course);
        CourseDetailsDialog courseDetailsDialog = new CourseDetailsDialog();
        courseDetailsDialog.y0(bundle);
        courseDetailsDialog.P0(r(), "DetailsCourseDialog");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_courses;
    }
}
