package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_obligation_test (one remaining test), as Android generates it.
 */
public final class ItemObligationTestBinding {
    public final ConstraintLayout root;
    public final TextView obligationTestNameTextView;

    public ItemObligationTestBinding(ConstraintLayout root, TextView obligationTestNameTextView) {
        this.root = root;
        this.obligationTestNameTextView = obligationTestNameTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemObligationTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemObligationTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_obligation_test, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemObligationTestBinding bind(View view) {
        int id;
        id = R.id.obligationTestNameTextView;
        TextView obligationTestNameTextView = ViewBindings.findChildViewById(view, id);
        if (obligationTestNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ItemObligationTestBinding((ConstraintLayout) view, obligationTestNameTextView);
    }
}
