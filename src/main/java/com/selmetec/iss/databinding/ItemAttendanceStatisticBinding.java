package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_attendance_statistic (one course's attendance counts), as Android generates it.
 */
public final class ItemAttendanceStatisticBinding {
    public final ConstraintLayout root;
    public final TextView approvedTextView;
    public final TextView attendanceTextView;
    public final TextView nameTextView;
    public final TextView unapprovedTextView;

    public ItemAttendanceStatisticBinding(ConstraintLayout root, TextView approvedTextView, TextView attendanceTextView, TextView nameTextView, TextView unapprovedTextView) {
        this.root = root;
        this.approvedTextView = approvedTextView;
        this.attendanceTextView = attendanceTextView;
        this.nameTextView = nameTextView;
        this.unapprovedTextView = unapprovedTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemAttendanceStatisticBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAttendanceStatisticBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_attendance_statistic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemAttendanceStatisticBinding bind(View view) {
        int id;
        id = R.id.approvedTextView;
        TextView approvedTextView = ViewBindings.findChildViewById(view, id);
        if (approvedTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.attendanceTextView;
        TextView attendanceTextView = ViewBindings.findChildViewById(view, id);
        if (attendanceTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.nameTextView;
        TextView nameTextView = ViewBindings.findChildViewById(view, id);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.unapprovedTextView;
        TextView unapprovedTextView = ViewBindings.findChildViewById(view, id);
        if (unapprovedTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ItemAttendanceStatisticBinding((ConstraintLayout) view, approvedTextView, attendanceTextView, nameTextView, unapprovedTextView);
    }
}
