/*
 * Binds ScheduledExam items to RecyclerView rows showing the name, the date, a start to end time
 * range and the hall. It stores the list passed to the constructor, not a copy, so the owner
 * changes rows by editing scheduledExams and then notifying the adapter. Each holder looks up its
 * four text views once, when it is created.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.exams.model.ScheduledExam;

import com.selmetec.iss.R;

import java.util.List;

/**
 * Adapter that provides access to Scheduled exam items.
 */
public class ScheduledExamAdapter extends RecyclerView.Adapter<ScheduledExamAdapter.ScheduledExamHolder> {

    public List<ScheduledExam> scheduledExams;

    public ScheduledExamAdapter(List<ScheduledExam> scheduledExams) {
        this.scheduledExams = scheduledExams;
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so that list may change only together with a notify
        // call.
        return scheduledExams.size();
    }

    @Override
    public ScheduledExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduledExamHolder(
            StringUtils.inflate(parent, R.layout.item_scheduled_examination, parent, false)
        );
    }

    @Override public void onBindViewHolder(ScheduledExamHolder holder, int position) {
        ScheduledExam item = scheduledExams.get(position);

        holder.nameView.setText(item.name);
        // The date string is shown as received, with no reformatting.
        holder.dateView.setText(item.date);
        // For a startTime of "09:00" and an endTime of "11:00" the row shows "09:00 - 11:00"; a
        // null value prints as "null".
        holder.timeView.setText(String.format("%s - %s", item.startTime, item.endTime));
        holder.hallView.setText(item.hall);
    }

    public static class ScheduledExamHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView dateView;
        public TextView hallView;
        public TextView timeView;

        public ScheduledExamHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.item_scheduled_examination_name);
            dateView = (TextView) v.findViewById(R.id.item_scheduled_examination_date);
            hallView = (TextView) v.findViewById(R.id.item_scheduled_examination_hall);
            timeView = (TextView) v.findViewById(
                R.id.item_scheduled_examination_staer_end_time);
        }
    }
}
