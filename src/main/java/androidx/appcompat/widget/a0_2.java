package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmetec.iss.R;

/**
 * View binding shared by the remaining-obligation screens: kind 3 is the detail list (root and
 * its RecyclerView in r), kind 0 a course row (root and its name TextView in q).
 */
public final class a0_2 {
    public final ConstraintLayout root;
    public final int kind;
    public final Object q;
    public final Object r;

    public a0_2(ConstraintLayout root, Object view, int kind) {
        this.root = root;
        this.kind = kind;
        this.q = kind == 3 ? null : view;
        this.r = kind == 3 ? view : null;
    }

    /**
     * Kind 2 is the calendar task list, whose root is the ListView itself: q and r both hold it.
     */
    public a0_2(android.widget.ListView root, Object view, int kind) {
        this.root = null;
        this.kind = kind;
        this.q = root;
        this.r = view;
    }

    /** Inflates item_obligations_course, the row that shows a course's name. */
    public static a0_2 f(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_obligations_course, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        TextView nameView = view.findViewById(R.id.obligationCourseNameTextView);
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.obligationCourseNameTextView)));
        }
        return new a0_2((ConstraintLayout) view, nameView, 0);
    }

    public ConstraintLayout c() {
        return this.root;
    }
}
