/*
 * Inflates the calendar selection screen, finds each of its views by ID, and then connects the
 * screen to shared task data and to click listeners. onCreateView must run before onViewCreated,
 * because it stores the binding that onViewCreated reads for the four count buttons. The task
 * LiveData comes from a CalendarTasksViewModel scoped to the hosting activity, so any fragment of
 * that activity asking for the same class gets the same instance. Updates go to a UiStateObserver
 * built with this fragment, and only while the view lifecycle is active. Each button gets its own
 * listener object built with this fragment and action 0; for ClickDispatcher, action 0 opens the
 * task list with filter 1.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.databinding.FragmentCalendarSelectionBinding;
import app.observers2.UiStateObserver;

import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

public final class CalendarSelectionFragment extends Fragment {
    public static final int DEFAULT_FILTER = 0;

    /**
     * Assigned only after every required view is found in onCreateView; onViewCreated null-checks
     * it before each use.
     */
    public FragmentCalendarSelectionBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View inflate = layoutInflater.inflate(R.layout.fragment_calendar_selection, viewGroup, false);
        // Holds the ID being looked up at each step, so a failed lookup reports exactly the view
        // that was not found.
        int missingId = R.id.assignmentsCountButton;
        CountButton countButton = (CountButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.assignmentsCountButton);
        if (countButton != null) {
            missingId = R.id.calendarTasksGroup;
            Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.calendarTasksGroup);
            if (group != null) {
                missingId = R.id.emptyTextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.emptyTextView);
                if (textView != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.sortByCourseButton;
                        CountButton countButton2 = (CountButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.sortByCourseButton);
                        if (countButton2 != null) {
                            missingId = R.id.tasksCountButton;
                            CountButton countButton3 = (CountButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tasksCountButton);
                            if (countButton3 != null) {
                                missingId = R.id.testsCountButton;
                                CountButton countButton4 = (CountButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.testsCountButton);
                                if (countButton4 != null) {
                                    missingId = R.id.textView;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textView);
                                    if (textView2 != null) {
                                        missingId = R.id.textView6;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textView6);
                                        if (textView3 != null) {
                                            // The layout's root must be a ScrollView, otherwise
                                            // this cast throws ClassCastException.
                                            this.binding = new FragmentCalendarSelectionBinding((ScrollView) inflate, countButton, group, textView, progressBar, countButton2, countButton3, countButton4, textView2, textView3);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "binding.root");
                                            return inflate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the progress bar is absent,
        // missingId still holds R.id.progressBar and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(CalendarTasksViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026sksViewModel::class.java)");
        ((CalendarTasksViewModel) viewModel).getCalendarTasks().observe(getViewLifecycleOwner(), new UiStateObserver(this, 1));
        FragmentCalendarSelectionBinding datePickerStyle = this.binding;
        // Throws NullPointerException if onCreateView did not store a binding.
        kotlin.jvm.internal.Intrinsics.checkNotNull(datePickerStyle);
        ((CountButton) datePickerStyle.assignmentsCountButton).setOnClickListener(new ClickDispatcher(this, 0));
        FragmentCalendarSelectionBinding datePickerStyle2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(datePickerStyle2);
        ((CountButton) datePickerStyle2.tasksCountButton).setOnClickListener(new ClickActionListener(this, 0));
        FragmentCalendarSelectionBinding datePickerStyle3 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(datePickerStyle3);
        ((CountButton) datePickerStyle3.testsCountButton).setOnClickListener(new ClickHandler(this, 0));
        FragmentCalendarSelectionBinding datePickerStyle4 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(datePickerStyle4);
        ((CountButton) datePickerStyle4.sortByCourseButton).setOnClickListener(new SecondaryClickActionListener(this, 0));
    }
}
