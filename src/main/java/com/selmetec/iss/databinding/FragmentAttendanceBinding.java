package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of fragment_attendance (attendance by course and in total), as Android generates it.
 */
public final class FragmentAttendanceBinding {
    public final LinearLayout root;
    public final TextView emptyTextView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public FragmentAttendanceBinding(LinearLayout root, TextView emptyTextView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.emptyTextView = emptyTextView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentAttendanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAttendanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_attendance, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentAttendanceBinding bind(View view) {
        int id;
        id = R.id.emptyTextView;
        TextView emptyTextView = ViewBindings.findChildViewById(view, id);
        if (emptyTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new FragmentAttendanceBinding((LinearLayout) view, emptyTextView, progressBar, recyclerView);
    }
}
