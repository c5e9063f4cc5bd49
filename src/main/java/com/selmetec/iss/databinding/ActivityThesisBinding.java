package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.selmetec.iss.R;

/**
 * View binding of activity_thesis (the thesis title and its pages), as Android generates it.
 */
public final class ActivityThesisBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final TextView thesisTitleTextView;
    public final ViewPager viewPager;

    public ActivityThesisBinding(LinearLayout root, TabLayout tabLayout, TextView thesisTitleTextView, ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.thesisTitleTextView = thesisTitleTextView;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityThesisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityThesisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_thesis, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityThesisBinding bind(View view) {
        int id;
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.thesisTitleTextView;
        TextView thesisTitleTextView = ViewBindings.findChildViewById(view, id);
        if (thesisTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ActivityThesisBinding((LinearLayout) view, tabLayout, thesisTitleTextView, viewPager);
    }
}
