package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of fragment_sort_calendar_tasks (calendar tasks with their sort spinner), as Android generates it.
 */
public final class FragmentSortCalendarTasksBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public final FrameLayout spinnerParentFrameLayout;

    public FragmentSortCalendarTasksBinding(ConstraintLayout root, RecyclerView recyclerView, Spinner spinner, FrameLayout spinnerParentFrameLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.spinnerParentFrameLayout = spinnerParentFrameLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSortCalendarTasksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSortCalendarTasksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sort_calendar_tasks, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSortCalendarTasksBinding bind(View view) {
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.spinner;
        Spinner spinner = ViewBindings.findChildViewById(view, id);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.spinnerParentFrameLayout;
        FrameLayout spinnerParentFrameLayout = ViewBindings.findChildViewById(view, id);
        if (spinnerParentFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new FragmentSortCalendarTasksBinding((ConstraintLayout) view, recyclerView, spinner, spinnerParentFrameLayout);
    }
}
