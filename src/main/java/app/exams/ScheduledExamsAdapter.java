/*
 * Adapts a list of ScheduledExam entries to RecyclerView rows, each showing the exam's name, its
 * date text and the name of its exam term. The list passed in is used directly, so callers replace
 * its contents and then notify the adapter, as ExamScheduleFragment does.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.model.ScheduledExam;

import com.selmetec.iss.R;

import java.util.List;

public class ScheduledExamsAdapter extends RecyclerView.Adapter {
    public List<ScheduledExam> scheduledExams;

    public ScheduledExamsAdapter(List<ScheduledExam> scheduledExams) {
        this.scheduledExams = scheduledExams;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduledExamViewHolder(
                StringUtils.inflate(parent, R.layout.item_scheduled_exam, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduledExamViewHolder viewHolder = (ScheduledExamViewHolder) holder;
        ScheduledExam scheduledExam = scheduledExams.get(position);
        viewHolder.nameText.setText(scheduledExam.name);
        viewHolder.dateText.setText(scheduledExam.date);
        // Each bound exam needs a term from getExamTerm(), whose name fills the term view.
        viewHolder.termText.setText(scheduledExam.getExamTerm().name);
    }

    @Override
    public int getItemCount() {
        return scheduledExams.size();
    }

    public static class ScheduledExamViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;

        public TextView termText;

        /**
         * All three views are found once per holder, so onBindViewHolder only sets text.
         */
        public ScheduledExamViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.item_scheduled_exam_name);
            dateText = itemView.findViewById(R.id.item_scheduled_exam_date);
            termText = itemView.findViewById(R.id.item_scheduled_exam_exam_term_name);
        }
    }
}
