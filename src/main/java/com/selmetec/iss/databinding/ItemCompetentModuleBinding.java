package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_competent_module (one module of a competence course), as Android generates it.
 */
public final class ItemCompetentModuleBinding {
    public final ConstraintLayout root;
    public final TextView competenciesTextView;
    public final CheckBox completedCheckBox;
    public final TextView nameTextView;

    public ItemCompetentModuleBinding(ConstraintLayout root, TextView competenciesTextView, CheckBox completedCheckBox, TextView nameTextView) {
        this.root = root;
        this.competenciesTextView = competenciesTextView;
        this.completedCheckBox = completedCheckBox;
        this.nameTextView = nameTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemCompetentModuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCompetentModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_competent_module, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemCompetentModuleBinding bind(View view) {
        int id;
        id = R.id.competenciesTextView;
        TextView competenciesTextView = ViewBindings.findChildViewById(view, id);
        if (competenciesTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.completedCheckBox;
        CheckBox completedCheckBox = ViewBindings.findChildViewById(view, id);
        if (completedCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.nameTextView;
        TextView nameTextView = ViewBindings.findChildViewById(view, id);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ItemCompetentModuleBinding((ConstraintLayout) view, competenciesTextView, completedCheckBox, nameTextView);
    }
}
