package layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_faq_course: the row and its course name.
 */
public final class FaqCourseItemBinding {

    public final ConstraintLayout root;
    public final View nameTextView;

    public FaqCourseItemBinding(ConstraintLayout root, View nameTextView) {
        this.root = root;
        this.nameTextView = nameTextView;
    }
}
