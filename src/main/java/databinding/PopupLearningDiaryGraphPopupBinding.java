package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of popup_learning_diary_graph_popup, as Android generates it: the root and each view that code reads.
 */
public final class PopupLearningDiaryGraphPopupBinding {
    public final ConstraintLayout root;
    public final TextView popupLabelTextView;
    public final TextView popupTypeNameTextView;
    public final TextView popupDateTextView;
    public final TextView popupMaxCreditsTextView;

    public PopupLearningDiaryGraphPopupBinding(ConstraintLayout root, TextView popupLabelTextView, TextView popupTypeNameTextView, TextView popupDateTextView, TextView popupMaxCreditsTextView) {
        this.root = root;
        this.popupLabelTextView = popupLabelTextView;
        this.popupTypeNameTextView = popupTypeNameTextView;
        this.popupDateTextView = popupDateTextView;
        this.popupMaxCreditsTextView = popupMaxCreditsTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static PopupLearningDiaryGraphPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupLearningDiaryGraphPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.popup_learning_diary_graph_popup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupLearningDiaryGraphPopupBinding bind(View view) {
        int id = 0;
        id = R.id.popupLabelTextView;
        TextView popupLabelTextView = ViewBindings.findChildViewById(view, id);
        if (popupLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.popupTypeNameTextView;
        TextView popupTypeNameTextView = ViewBindings.findChildViewById(view, id);
        if (popupTypeNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.popupDateTextView;
        TextView popupDateTextView = ViewBindings.findChildViewById(view, id);
        if (popupDateTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.popupMaxCreditsTextView;
        TextView popupMaxCreditsTextView = ViewBindings.findChildViewById(view, id);
        if (popupMaxCreditsTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new PopupLearningDiaryGraphPopupBinding((ConstraintLayout) view, popupLabelTextView, popupTypeNameTextView, popupDateTextView, popupMaxCreditsTextView);
    }
}
