package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.selmetec.iss.R;

/**
 * View binding of activity_calendar_data (the calendar pages), as Android generates it.
 */
public final class ActivityCalendarDataBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final ViewPager viewPager;

    public ActivityCalendarDataBinding(LinearLayout root, ProgressBar progressBar, ViewPager viewPager) {
        this.root = root;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCalendarDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCalendarDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_calendar_data, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityCalendarDataBinding bind(View view) {
        int id;
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ActivityCalendarDataBinding((LinearLayout) view, progressBar, viewPager);
    }
}
