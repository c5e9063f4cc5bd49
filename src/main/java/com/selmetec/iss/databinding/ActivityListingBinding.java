package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of activity_listing (ordering a listing of the student record), as Android generates it.
 */
public final class ActivityListingBinding {
    public final FrameLayout root;
    public final Button backButton;
    public final TextView errorTextView;
    public final TextView listingHintTextView;
    public final RadioGroup listingRadioGroup;
    public final TextView listingTitleTextView;
    public final Button orderButton;
    public final ProgressBar progressBar;

    public ActivityListingBinding(FrameLayout root, Button backButton, TextView errorTextView, TextView listingHintTextView, RadioGroup listingRadioGroup, TextView listingTitleTextView, Button orderButton, ProgressBar progressBar) {
        this.root = root;
        this.backButton = backButton;
        this.errorTextView = errorTextView;
        this.listingHintTextView = listingHintTextView;
        this.listingRadioGroup = listingRadioGroup;
        this.listingTitleTextView = listingTitleTextView;
        this.orderButton = orderButton;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_listing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityListingBinding bind(View view) {
        int id;
        id = R.id.backButton;
        Button backButton = ViewBindings.findChildViewById(view, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.error_text_view;
        TextView errorTextView = ViewBindings.findChildViewById(view, id);
        if (errorTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.listingHintTextView;
        TextView listingHintTextView = ViewBindings.findChildViewById(view, id);
        if (listingHintTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.listingRadioGroup;
        RadioGroup listingRadioGroup = ViewBindings.findChildViewById(view, id);
        if (listingRadioGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.listingTitleTextView;
        TextView listingTitleTextView = ViewBindings.findChildViewById(view, id);
        if (listingTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.orderButton;
        Button orderButton = ViewBindings.findChildViewById(view, id);
        if (orderButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ActivityListingBinding((FrameLayout) view, backButton, errorTextView, listingHintTextView, listingRadioGroup, listingTitleTextView, orderButton, progressBar);
    }
}
