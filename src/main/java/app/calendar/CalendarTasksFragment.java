/*
 * Shows calendar tasks in a ListView. The view is inflated and bound when it is created, and it
 * then observes the state of the activity-scoped CalendarTasksViewModel for as long as the view
 * lives. The binding is dropped when the view is destroyed. A filter value is read from the
 * fragment arguments before the view exists.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.a0_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarTasksFragment extends Fragment
{
    public a0_2 binding;
    public int filter;

    public static final int DEFAULT_FILTER = 0;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the filter falls back to 0, and a Bundle without the extra_filter key
        // also gives 0 from getInt.
        filter = arguments != null ? arguments.getInt("extra_filter") : 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, so the view is not added to container here; the
        // returned view is placed by the fragment framework.
        View view = inflater.inflate(R.layout.fragment_calendar_tasks, container, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root element must itself be a ListView, or this cast fails.
        ListView listView = (ListView) view;
        this.binding = new a0_2(listView, listView, 2);
        ListView root = (ListView) this.binding.q;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }


    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view, and it must not keep references to
        // destroyed views.
        this.binding = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view model is scoped to the activity, so it survives rotation and its single load is
        // shared. Observing with getViewLifecycleOwner stops updates once this view is destroyed.
        CalendarTasksViewModel model = new ViewModelProvider(requireActivity()).get(CalendarTasksViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requir\u2026sksViewModel::class.java)");
        ((CalendarTasksViewModel) model).getCalendarTasks().observe(getViewLifecycleOwner(), new ScreenObserver(this, 0));
    }
}
