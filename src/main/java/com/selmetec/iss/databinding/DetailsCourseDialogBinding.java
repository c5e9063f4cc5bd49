package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.selmetec.dls.ui.views.HtmlTextView;
import com.selmetec.iss.R;

/**
 * View binding of layout details_course_dialog (course details dialog).
 */
public final class DetailsCourseDialogBinding {
    private final LinearLayout rootView;
    public final TextView titleTextView;
    public final HtmlTextView descriptionTextView;
    public final TextView moduleCountTextView;
    public final TextView unitCountTextView;
    public final LinearLayout dateGroup;
    public final TextView startDateTextView;
    public final TextView endDateTextView;

    private DetailsCourseDialogBinding(LinearLayout rootView, TextView titleTextView,
                                       HtmlTextView descriptionTextView, TextView moduleCountTextView,
                                       TextView unitCountTextView, LinearLayout dateGroup,
                                       TextView startDateTextView, TextView endDateTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.moduleCountTextView = moduleCountTextView;
        this.unitCountTextView = unitCountTextView;
        this.dateGroup = dateGroup;
        this.startDateTextView = startDateTextView;
        this.endDateTextView = endDateTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailsCourseDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailsCourseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.details_course_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailsCourseDialogBinding bind(View rootView) {
        int id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            id = R.id.descriptionTextView;
            HtmlTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.moduleCountTextView;
                TextView moduleCountTextView = ViewBindings.findChildViewById(rootView, id);
                if (moduleCountTextView != null) {
                    id = R.id.unitCountTextView;
                    TextView unitCountTextView = ViewBindings.findChildViewById(rootView, id);
                    if (unitCountTextView != null) {
                        id = R.id.dateGroup;
                        LinearLayout dateGroup = ViewBindings.findChildViewById(rootView, id);
                        if (dateGroup != null) {
                            id = R.id.startDateTextView;
                            TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
                            if (startDateTextView != null) {
                                id = R.id.endDateTextView;
                                TextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
                                if (endDateTextView != null) {
                                    return new DetailsCourseDialogBinding((LinearLayout) rootView, titleTextView,
                                            descriptionTextView, moduleCountTextView, unitCountTextView, dateGroup,
                                            startDateTextView, endDateTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
