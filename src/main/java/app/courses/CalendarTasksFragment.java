/*
 * Shows calendar tasks in a list with a spinner above it, and keeps the spinner's selected
 * position across view destruction and state restoration. The view binding exists only between
 * onCreateView and onDestroyView. Between those, onViewCreated sets up the list and observes the
 * activity-scoped CalendarTasksViewModel, handing the fragment and an initially empty adapter to
 * CourseListObserver. The position moves through spinnerPosition: it is read from the saved bundle
 * in onCreate, refreshed from the spinner in onDestroyView and written back in
 * onSaveInstanceState.
 */
package app.courses;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.calendar.CalendarTasksViewModel;
import com.selmetec.iss.databinding.FragmentSortCalendarTasksBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.selmetec.iss.R;

public final class CalendarTasksFragment extends Fragment {
    /**
     * Equals the position onCreate falls back to when no state was saved.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView,
     * so code outside that span must check it for null.
     */
    public FragmentSortCalendarTasksBinding binding;
    /**
     * Last known spinner selection, kept while the fragment outlives its view.
     */
    public int spinnerPosition;

    @Override
    public void onCreate(Bundle bundle) {
        int position;
        super.onCreate(bundle);
        // The bundle is null on first creation, and getInt returns 0 when the key is absent.
        if (bundle != null) {
            position = bundle.getInt("extra_spinner_position");
        } else {
            position = 0;
        }
        this.spinnerPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_sort_calendar_tasks, viewGroup, false);
        // missingId records which lookup failed, so the exception names that view.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.spinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner);
            if (spinner != null) {
                missingId = R.id.spinnerParentFrameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.spinnerParentFrameLayout);
                if (frameLayout != null) {
                    this.binding = new FragmentSortCalendarTasksBinding((ConstraintLayout) view, recyclerView, spinner, frameLayout);
                    ConstraintLayout layout = this.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
                    return layout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The selection is captured before the binding is dropped, because it cannot be read
        // afterwards.
        if (this.binding != null) {
            this.spinnerPosition = ((Spinner) this.binding.spinner).getSelectedItemPosition();
        }
        this.binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        FragmentSortCalendarTasksBinding current = this.binding;
        // State can be saved while the view is gone, so the cached position is the fallback when
        // the binding is null.
        int position = current != null ? ((Spinner) current.spinner).getSelectedItemPosition() : this.spinnerPosition;
        bundle.putInt("extra_spinner_position", position);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentSortCalendarTasksBinding current = this.binding;
        // The binding is non-null here because onCreateView has just returned the bound root.
        Intrinsics.checkNotNull(current);
        ((RecyclerView) current.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
        current = this.binding;
        Intrinsics.checkNotNull(current);
        ((RecyclerView) current.recyclerView).addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Flag 1 gives an empty list, so rows appear only after the observer fills the adapter.
        CalendarTaskAdapter calendarTaskAdapter = new CalendarTaskAdapter(null, 1);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        ((RecyclerView) current.recyclerView).setAdapter(calendarTaskAdapter);
        // ViewModelProvider with the activity shares one view model instance across that
        // activity's fragments. Observing with the view lifecycle owner stops updates once the
        // view is destroyed, which is when binding becomes null.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(CalendarTasksViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…sksViewModel::class.java)");
        ((CalendarTasksViewModel) viewModel).getCalendarTasks().observe(getViewLifecycleOwner(), new CourseListObserver(this, calendarTaskAdapter));
    }
}
