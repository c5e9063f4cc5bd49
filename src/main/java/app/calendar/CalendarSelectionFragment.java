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

import app.binding2.DatePickerStyle;
import app.observers2.UiStateObserver;

import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

/**
 * Hosts four count buttons. Only one of them routes through ClickDispatcher (action 0, which opens
 * the calendar tasks list); the others use their own listener classes.
 */
public final class CalendarSelectionFragment extends Fragment {
    public DatePickerStyle binding;

    @Override
    public View V(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        y.d_2.j(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_calendar_selection, viewGroup, false);
        // missingId always names the lookup in progress, so the exception below reports the first
        // absent view.
        int missingId = R.id.assignmentsCountButton;
        CountButton countButton = (CountButton) w2.d_2.k(inflate, R.id.assignmentsCountButton);
        if (countButton != null) {
            missingId = R.id.calendarTasksGroup;
            Group group = (Group) w2.d_2.k(inflate, R.id.calendarTasksGroup);
            if (group != null) {
                missingId = R.id.emptyTextView;
                TextView textView = (TextView) w2.d_2.k(inflate, R.id.emptyTextView);
                if (textView != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) w2.d_2.k(inflate, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.sortByCourseButton;
                        CountButton countButton2 = (CountButton) w2.d_2.k(inflate, R.id.sortByCourseButton);
                        if (countButton2 != null) {
                            missingId = R.id.tasksCountButton;
                            CountButton countButton3 = (CountButton) w2.d_2.k(inflate, R.id.tasksCountButton);
                            if (countButton3 != null) {
                                missingId = R.id.testsCountButton;
                                CountButton countButton4 = (CountButton) w2.d_2.k(inflate, R.id.testsCountButton);
                                if (countButton4 != null) {
                                    missingId = R.id.textView;
                                    TextView textView2 = (TextView) w2.d_2.k(inflate, R.id.textView);
                                    if (textView2 != null) {
                                        missingId = R.id.textView6;
                                        TextView textView3 = (TextView) w2.d_2.k(inflate, R.id.textView6);
                                        if (textView3 != null) {
                                            // The root must be a ScrollView. The argument order
                                            // must match the binding's constructor.
                                            this.binding = new DatePickerStyle((ScrollView) inflate, countButton, group, textView, progressBar, countButton2, countButton3, countButton4, textView2, textView3);
                                            y.d_2.i(inflate, "binding.root");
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
        // The message carries the resource name, not the numeric id, so the absent view is
        // readable in a crash report.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void j0(View view, Bundle bundle) {
        y.d_2.j(view, "view");
        // Tasks are observed for the view's lifecycle, so updates stop when the view is destroyed.
        ViewModel viewModel = new ViewModelProvider(p0()).a(CalendarTasksViewModel.class);
        y.d_2.i(viewModel, "ViewModelProvider(requir\u2026sksViewModel::class.java)");
        ((CalendarTasksViewModel) viewModel).getCalendarTasks().e(M(), new UiStateObserver(this, 1));
        DatePickerStyle datePickerStyle = this.binding;
        // The binding is assigned in V, so this method must run after the view is created.
        y.d_2.h(datePickerStyle);
        ((CountButton) datePickerStyle.selectedStyle).setOnClickListener(new ClickDispatcher(this, 0));
        DatePickerStyle datePickerStyle2 = this.binding;
        y.d_2.h(datePickerStyle2);
        ((CountButton) datePickerStyle2.rangeStyle).setOnClickListener(new ImageClickListener(this, 0));
        DatePickerStyle datePickerStyle3 = this.binding;
        y.d_2.h(datePickerStyle3);
        ((CountButton) datePickerStyle3.yearStyle).setOnClickListener(new ClickHandler(this, 0));
        DatePickerStyle datePickerStyle4 = this.binding;
        y.d_2.h(datePickerStyle4);
        ((CountButton) datePickerStyle4.todayStyle).setOnClickListener(new SecondaryClickActionListener(this, 0));
    }
}
