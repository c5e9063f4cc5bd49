/*
 * Turns each checkbox toggle in an exam registration row into an ExamCheckedEvent on the default
 * EventBus, carrying a row position and the new state.
 */
package app.exams;

import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;

public class ExamCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ExamRegistrationAdapter.ExamRegistrationViewHolder holder;

    public ExamCheckedChangeListener(ExamRegistrationAdapter adapter, ExamRegistrationAdapter.ExamRegistrationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is read when the toggle happens, so it reflects the row the holder
        // currently shows.
        ExamCheckedEvent examCheckedEvent = new ExamCheckedEvent(
                holder.getAdapterPosition(),
                isChecked
        );

        EventBus.getDefault().post(examCheckedEvent);
    }
}
