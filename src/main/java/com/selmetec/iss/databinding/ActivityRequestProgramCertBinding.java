package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.selmetec.iss.R;

/**
 * View binding of layout activity_request_program_cert, as Android generates it: the root and each view that code reads.
 */
public final class ActivityRequestProgramCertBinding {
    public final LinearLayout root;
    public final TextView messageView;
    public final RadioGroup radioGroup;
    public final ProgressBar progressBar;
    public final Button requestButton;
    public final Button cancelButton;

    private ActivityRequestProgramCertBinding(LinearLayout root, TextView messageView, RadioGroup radioGroup, ProgressBar progressBar, Button requestButton, Button cancelButton) {
        this.root = root;
        this.messageView = messageView;
        this.radioGroup = radioGroup;
        this.progressBar = progressBar;
        this.requestButton = requestButton;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityRequestProgramCertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRequestProgramCertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_request_program_cert, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityRequestProgramCertBinding bind(View rootView) {
        int id;
        id = R.id.messageView;
        TextView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.radioGroup;
        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.requestButton;
        Button requestButton = ViewBindings.findChildViewById(rootView, id);
        if (requestButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cancelButton;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityRequestProgramCertBinding((LinearLayout) rootView, messageView, radioGroup, progressBar, requestButton, cancelButton);
    }
}
