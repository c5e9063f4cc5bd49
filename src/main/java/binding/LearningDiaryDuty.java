package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_calendar_data: the month heading, the weekday labels and the day grid.
 */
public final class LearningDiaryDuty {
    public final ConstraintLayout root;
    public final TextView calendarDataCurrentDateTextView;
    public final RecyclerView recyclerView;
    public final TextView textView11;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final View view;

    public LearningDiaryDuty(ConstraintLayout root, TextView calendarDataCurrentDateTextView,
            RecyclerView recyclerView, TextView textView11, TextView textView18, TextView textView19,
            TextView textView20, TextView textView21, TextView textView22, TextView textView23,
            View view) {
        this.root = root;
        this.calendarDataCurrentDateTextView = calendarDataCurrentDateTextView;
        this.recyclerView = recyclerView;
        this.textView11 = textView11;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.view = view;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
