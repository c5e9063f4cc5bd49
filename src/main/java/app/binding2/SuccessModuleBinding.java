package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_success_module, as Android generates it: the root and each view that code reads.
 */
public final class SuccessModuleBinding {
    public final ConstraintLayout root;
    public final TextView activityLabel;
    public final TextView activityTextView;
    public final TextView assignmentLabel;
    public final RatingBar assignmentRatingBar;
    public final TextView credits1TextView;
    public final TextView creditsLabel;
    public final ProgressBar creditsProgressBar;
    public final TextView curriculumLabel;
    public final ProgressBar curriculumProgressBar;
    public final TextView curriculumTextView;
    public final Guideline guideline;
    public final TextView nameTextView;
    public final TextView pointsTextView;
    public final TextView tasksLabel;
    public final RatingBar tasksRatingBar;
    public final TextView testsLabel;
    public final ProgressBar testsProgressBar;
    public final TextView testsTextView;
    public final TextView textView9;

    public SuccessModuleBinding(ConstraintLayout root, TextView activityLabel, TextView activityTextView, TextView assignmentLabel, RatingBar assignmentRatingBar, TextView credits1TextView, TextView creditsLabel, ProgressBar creditsProgressBar, TextView curriculumLabel, ProgressBar curriculumProgressBar, TextView curriculumTextView, Guideline guideline, TextView nameTextView, TextView pointsTextView, TextView tasksLabel, RatingBar tasksRatingBar, TextView testsLabel, ProgressBar testsProgressBar, TextView testsTextView, TextView textView9) {
        this.root = root;
        this.activityLabel = activityLabel;
        this.activityTextView = activityTextView;
        this.assignmentLabel = assignmentLabel;
        this.assignmentRatingBar = assignmentRatingBar;
        this.credits1TextView = credits1TextView;
        this.creditsLabel = creditsLabel;
        this.creditsProgressBar = creditsProgressBar;
        this.curriculumLabel = curriculumLabel;
        this.curriculumProgressBar = curriculumProgressBar;
        this.curriculumTextView = curriculumTextView;
        this.guideline = guideline;
        this.nameTextView = nameTextView;
        this.pointsTextView = pointsTextView;
        this.tasksLabel = tasksLabel;
        this.tasksRatingBar = tasksRatingBar;
        this.testsLabel = testsLabel;
        this.testsProgressBar = testsProgressBar;
        this.testsTextView = testsTextView;
        this.textView9 = textView9;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SuccessModuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SuccessModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_success_module, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SuccessModuleBinding bind(View view) {
        int id = 0;
        id = R.id.activityLabel;
        TextView activityLabel = ViewBindings.findChildViewById(view, id);
        if (activityLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.activityTextView;
        TextView activityTextView = ViewBindings.findChildViewById(view, id);
        if (activityTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.assignmentLabel;
        TextView assignmentLabel = ViewBindings.findChildViewById(view, id);
        if (assignmentLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.assignmentRatingBar;
        RatingBar assignmentRatingBar = ViewBindings.findChildViewById(view, id);
        if (assignmentRatingBar == null) {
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
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.nameTextView;
        TextView nameTextView = ViewBindings.findChildViewById(view, id);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pointsTextView;
        TextView pointsTextView = ViewBindings.findChildViewById(view, id);
        if (pointsTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tasksLabel;
        TextView tasksLabel = ViewBindings.findChildViewById(view, id);
        if (tasksLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tasksRatingBar;
        RatingBar tasksRatingBar = ViewBindings.findChildViewById(view, id);
        if (tasksRatingBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.testsLabel;
        TextView testsLabel = ViewBindings.findChildViewById(view, id);
        if (testsLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.testsProgressBar;
        ProgressBar testsProgressBar = ViewBindings.findChildViewById(view, id);
        if (testsProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.testsTextView;
        TextView testsTextView = ViewBindings.findChildViewById(view, id);
        if (testsTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.textView9;
        TextView textView9 = ViewBindings.findChildViewById(view, id);
        if (textView9 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new SuccessModuleBinding((ConstraintLayout) view, activityLabel, activityTextView, assignmentLabel, assignmentRatingBar, credits1TextView, creditsLabel, creditsProgressBar, curriculumLabel, curriculumProgressBar, curriculumTextView, guideline, nameTextView, pointsTextView, tasksLabel, tasksRatingBar, testsLabel, testsProgressBar, testsTextView, textView9);
    }
}
