package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_success_course, as Android generates it: the root and each view that code reads.
 */
public final class SuccessCourseBinding {
    public final ConstraintLayout root;
    public final ImageView bonusImageView;
    public final TextView credits1TextView;
    public final TextView creditsLabel;
    public final ProgressBar creditsProgressBar;
    public final TextView curriculumLabel;
    public final ProgressBar curriculumProgressBar;
    public final TextView curriculumTextView;
    public final TextView nameTextView;

    public SuccessCourseBinding(ConstraintLayout root, ImageView bonusImageView, TextView credits1TextView, TextView creditsLabel, ProgressBar creditsProgressBar, TextView curriculumLabel, ProgressBar curriculumProgressBar, TextView curriculumTextView, TextView nameTextView) {
        this.root = root;
        this.bonusImageView = bonusImageView;
        this.credits1TextView = credits1TextView;
        this.creditsLabel = creditsLabel;
        this.creditsProgressBar = creditsProgressBar;
        this.curriculumLabel = curriculumLabel;
        this.curriculumProgressBar = curriculumProgressBar;
        this.curriculumTextView = curriculumTextView;
        this.nameTextView = nameTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SuccessCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SuccessCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_success_course, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SuccessCourseBinding bind(View view) {
        int id = 0;
        id = R.id.bonusImageView;
        ImageView bonusImageView = ViewBindings.findChildViewById(view, id);
        if (bonusImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.credits1TextView;
        TextView credits1TextView = ViewBindings.findChildViewById(view, id);
        if (credits1TextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.creditsLabel;
        TextView creditsLabel = ViewBindings.findChildViewById(view, id);
        if (creditsLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.creditsProgressBar;
        ProgressBar creditsProgressBar = ViewBindings.findChildViewById(view, id);
        if (creditsProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.curriculumLabel;
        TextView curriculumLabel = ViewBindings.findChildViewById(view, id);
        if (curriculumLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.curriculumProgressBar;
        ProgressBar curriculumProgressBar = ViewBindings.findChildViewById(view, id);
        if (curriculumProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.curriculumTextView;
        TextView curriculumTextView = ViewBindings.findChildViewById(view, id);
        if (curriculumTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.nameTextView;
        TextView nameTextView = ViewBindings.findChildViewById(view, id);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new SuccessCourseBinding((ConstraintLayout) view, bonusImageView, credits1TextView, creditsLabel, creditsProgressBar, curriculumLabel, curriculumProgressBar, curriculumTextView, nameTextView);
    }
}
