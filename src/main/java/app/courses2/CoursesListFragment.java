/*
 * Base for the course tabs. It reads a course list and an option number from the fragment
 * arguments, builds a CourseAdapter over that same list, and shows it in a vertical RecyclerView
 * with dividers. The fragment registers with the default EventBus in onCreateView and unregisters
 * in onDestroyView, so subclass @Subscribe handlers only run while the view exists. Subclasses
 * change courses in place and then notify adapter, because both work on one shared list.
 */
package app.courses2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.base.BaseFragment;
import app.model2.Lesson;

import com.selmetec.iss.R;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public abstract class CoursesListFragment extends BaseFragment implements CourseAdapter.CourseActionListener {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CourseAdapter adapter;
    /**
     * Shared with the adapter and its holders; subclasses insert into it and then notify the
     * adapter.
     */
    public List<Lesson> courses;
    public int option;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every tab passes its list under the key extra_active_courses, whichever list it is.
        Serializable serializable = requireArguments().getSerializable("extra_active_courses");
        // A value marked as a Kotlin read-only collection is rejected with a ClassCastException,
        // since subclasses later add to this list.
        if (serializable instanceof KMappedMarker) {
            TypeIntrinsics.throwCce(serializable, "kotlin.collections.MutableList");
            throw null;
        }
        List list;
        try {
            list = (List) serializable;
        } catch (ClassCastException e) {
            TypeIntrinsics.throwCce(e);
            throw e;
        }
        courses = list;
        // A missing extra_option gives 0, which hides the option button on every course row.
        option = requireArguments().getInt("extra_option", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        RecyclerView recyclerView1 = recyclerView;
        Intrinsics.checkNotNull(recyclerView1);
        Context context = getContext();
        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = recyclerView;
        Intrinsics.checkNotNull(recyclerView2);
        Context context2 = getContext();
        // 1 selects vertical orientation, so the dividers are drawn between stacked rows.
        recyclerView2.addItemDecoration(new DividerItemDecoration(context2, 1));

        List<Lesson> courses = this.courses;
        Intrinsics.checkNotNull(courses);
        int option = this.option;
        // The adapter exists only after this point, so subscribers that touch adapter need the
        // view to have been created.
        adapter = new CourseAdapter(courses, option, this);

        RecyclerView recyclerView3 = recyclerView;
        Intrinsics.checkNotNull(recyclerView3);
        recyclerView3.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showDetails(Lesson course) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_course", course);
        CourseDetailsDialog courseDetailsDialog = new CourseDetailsDialog();
        courseDetailsDialog.setArguments(bundle);
        // The dialog receives the lesson under extra_course and is shown through the parent
        // fragment manager.
        courseDetailsDialog.show(getParentFragmentManager(), "DetailsCourseDialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courses;
    }
}
