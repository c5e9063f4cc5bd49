package app.courses;

import app.calendar.CalendarTasksViewModel;
import app.di.ProviderFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import com.selmetec.iss.R;

public final class CalendarTasksFragment extends m_2 {
    public static final int DEFAULT_POSITION = 0;

    public ProviderFactory binding;
    public int spinnerPosition;

    @Override
    public void T(Bundle bundle) {
        int position;
        super.T(bundle);
        // With no saved state the spinner starts at position 0. The key must match the one written
        // in g0.
        if (bundle != null) {
            position = bundle.getInt("extra_spinner_position");
        } else {
            position = 0;
        }
        this.spinnerPosition = position;
    }

    @Override
    public View V(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        y.d_2.j(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_sort_calendar_tasks, viewGroup, false);
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) w2.d_2.k(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.spinner;
            Spinner spinner = (Spinner) w2.d_2.k(view, R.id.spinner);
            if (spinner != null) {
                missingId = R.id.spinnerParentFrameLayout;
                FrameLayout frameLayout = (FrameLayout) w2.d_2.k(view, R.id.spinnerParentFrameLayout);
                if (frameLayout != null) {
                    // The binding is set here and cleared in X. g0 and j0 read it and need it to
                    // be set.
                    this.binding = new ProviderFactory((ConstraintLayout) view, recyclerView, spinner, frameLayout, 5);
                    ConstraintLayout layout = this.binding.getLayout();
                    y.d_2.i(layout, "binding.root");
                    return layout;
                }
            }
        }
        // Names the first required view missing from the layout, in the order recyclerView,
        // spinner, frame.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void X() {
        // From here the binding is null until V runs again.
        U = true;
        this.binding = null;
    }

    @Override
    public void g0(Bundle bundle) {
        y.d_2.j(bundle, "outState");
        ProviderFactory current = this.binding;
        y.d_2.h(current);
        // Saves the spinner position the user left, which T reads back.
        bundle.putInt("extra_spinner_position", ((Spinner) current.thirdDep).getSelectedItemPosition());
    }

    @Override
    public void j0(View view, Bundle bundle) {
        y.d_2.j(view, "view");
        ProviderFactory current = this.binding;
        y.d_2.h(current);
        ((RecyclerView) current.secondDep).setLayoutManager(new LinearLayoutManager(s()));
        current = this.binding;
        y.d_2.h(current);
        ((RecyclerView) current.secondDep).g(new r_2(s(), 1));
        // Flag 1 makes the adapter start with its own empty list. The same adapter is handed to
        // the observer below.
        CalendarTaskAdapter calendarTaskAdapter = new CalendarTaskAdapter(null, 1);
        current = this.binding;
        y.d_2.h(current);
        ((RecyclerView) current.secondDep).setAdapter(calendarTaskAdapter);
        ViewModel viewModel = new ViewModelProvider(p0()).get(CalendarTasksViewModel.class);
        y.d_2.i(viewModel, "ViewModelProvider(requir…sksViewModel::class.java)");
        ((CalendarTasksViewModel) viewModel).getCalendarTasks().e(this, new CourseListObserver(this, calendarTaskAdapter));
    }
}
