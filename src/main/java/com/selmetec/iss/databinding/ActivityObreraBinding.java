package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.dls.ui.views.HtmlTextView;
import com.selmetec.iss.R;

/**
 * View binding of activity_obrera (the ObreRa text page), as Android generates it.
 */
public final class ActivityObreraBinding {
    public final ConstraintLayout root;
    public final HtmlTextView htmlTextView;
    public final ProgressBar progressBar;

    public ActivityObreraBinding(ConstraintLayout root, HtmlTextView htmlTextView, ProgressBar progressBar) {
        this.root = root;
        this.htmlTextView = htmlTextView;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityObreraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityObreraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_obrera, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityObreraBinding bind(View view) {
        int id;
        id = R.id.htmlTextView;
        HtmlTextView htmlTextView = ViewBindings.findChildViewById(view, id);
        if (htmlTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ActivityObreraBinding((ConstraintLayout) view, htmlTextView, progressBar);
    }
}
