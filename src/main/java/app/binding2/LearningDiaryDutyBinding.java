package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_learning_diary_duty, as Android generates it: the root and each view that code reads.
 */
public final class LearningDiaryDutyBinding {
    public final ConstraintLayout root;
    public final TextView dutyTypeAndNameTextView;
    public final Button finishDateButton;
    public final ImageView finishedDateImageView;
    public final Button plannedDateButton;
    public final ImageView plannedDateImageView;
    public final Button recommendedDateButton;
    public final ImageView recommendedDateImageView;

    public LearningDiaryDutyBinding(ConstraintLayout root, TextView dutyTypeAndNameTextView, Button finishDateButton, ImageView finishedDateImageView, Button plannedDateButton, ImageView plannedDateImageView, Button recommendedDateButton, ImageView recommendedDateImageView) {
        this.root = root;
        this.dutyTypeAndNameTextView = dutyTypeAndNameTextView;
        this.finishDateButton = finishDateButton;
        this.finishedDateImageView = finishedDateImageView;
        this.plannedDateButton = plannedDateButton;
        this.plannedDateImageView = plannedDateImageView;
        this.recommendedDateButton = recommendedDateButton;
        this.recommendedDateImageView = recommendedDateImageView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LearningDiaryDutyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LearningDiaryDutyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_learning_diary_duty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LearningDiaryDutyBinding bind(View view) {
        int id = 0;
        id = R.id.dutyTypeAndNameTextView;
        TextView dutyTypeAndNameTextView = ViewBindings.findChildViewById(view, id);
        if (dutyTypeAndNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.finishDateButton;
        Button finishDateButton = ViewBindings.findChildViewById(view, id);
        if (finishDateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.finishedDateImageView;
        ImageView finishedDateImageView = ViewBindings.findChildViewById(view, id);
        if (finishedDateImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.plannedDateButton;
        Button plannedDateButton = ViewBindings.findChildViewById(view, id);
        if (plannedDateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.plannedDateImageView;
        ImageView plannedDateImageView = ViewBindings.findChildViewById(view, id);
        if (plannedDateImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recommendedDateButton;
        Button recommendedDateButton = ViewBindings.findChildViewById(view, id);
        if (recommendedDateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recommendedDateImageView;
        ImageView recommendedDateImageView = ViewBindings.findChildViewById(view, id);
        if (recommendedDateImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new LearningDiaryDutyBinding((ConstraintLayout) view, dutyTypeAndNameTextView, finishDateButton, finishedDateImageView, plannedDateButton, plannedDateImageView, recommendedDateButton, recommendedDateImageView);
    }
}
