package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

/**
 * View binding of fragment_calendar_selection (the calendar's task counts by kind), as Android generates it.
 */
public final class FragmentCalendarSelectionBinding {
    public final ScrollView root;
    public final CountButton assignmentsCountButton;
    public final Group calendarTasksGroup;
    public final TextView emptyTextView;
    public final ProgressBar progressBar;
    public final CountButton sortByCourseButton;
    public final CountButton tasksCountButton;
    public final CountButton testsCountButton;
    public final TextView textView;
    public final TextView textView6;

    public FragmentCalendarSelectionBinding(ScrollView root, CountButton assignmentsCountButton, Group calendarTasksGroup, TextView emptyTextView, ProgressBar progressBar, CountButton sortByCourseButton, CountButton tasksCountButton, CountButton testsCountButton, TextView textView, TextView textView6) {
        this.root = root;
        this.assignmentsCountButton = assignmentsCountButton;
        this.calendarTasksGroup = calendarTasksGroup;
        this.emptyTextView = emptyTextView;
        this.progressBar = progressBar;
        this.sortByCourseButton = sortByCourseButton;
        this.tasksCountButton = tasksCountButton;
        this.testsCountButton = testsCountButton;
        this.textView = textView;
        this.textView6 = textView6;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static FragmentCalendarSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCalendarSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_calendar_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentCalendarSelectionBinding bind(View view) {
        int id;
        id = R.id.assignmentsCountButton;
        CountButton assignmentsCountButton = ViewBindings.findChildViewById(view, id);
        if (assignmentsCountButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.calendarTasksGroup;
        Group calendarTasksGroup = ViewBindings.findChildViewById(view, id);
        if (calendarTasksGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.emptyTextView;
        TextView emptyTextView = ViewBindings.findChildViewById(view, id);
        if (emptyTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sortByCourseButton;
        CountButton sortByCourseButton = ViewBindings.findChildViewById(view, id);
        if (sortByCourseButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tasksCountButton;
        CountButton tasksCountButton = ViewBindings.findChildViewById(view, id);
        if (tasksCountButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.testsCountButton;
        CountButton testsCountButton = ViewBindings.findChildViewById(view, id);
        if (testsCountButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.textView6;
        TextView textView6 = ViewBindings.findChildViewById(view, id);
        if (textView6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new FragmentCalendarSelectionBinding((ScrollView) view, assignmentsCountButton, calendarTasksGroup, emptyTextView, progressBar, sortByCourseButton, tasksCountButton, testsCountButton, textView, textView6);
    }
}
