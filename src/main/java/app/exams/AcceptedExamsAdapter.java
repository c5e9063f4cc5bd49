/*
 * Shows a list of accepted exams in a RecyclerView, one row per exam with its name and mark.
 * onCreateViewHolder builds a row from item_accepted_exam and wraps it in a holder that looks up
 * the two text views once. onBindViewHolder then fills those views from the exam at the given
 * position, and getItemCount limits the positions to the list size.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.exams.model.AcceptedExam;
import com.selmetec.iss.R;

import java.util.List;

/**
 * This adapter is used for the RecyclerView to
 * display the list of {@link AcceptedExam} items.
 */
public class AcceptedExamsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this list at every bind and count, so the rows follow it. After the list
     * changes, the caller must notify the adapter before the RecyclerView shows the change.
     */
    public List<AcceptedExam> exams;

    public AcceptedExamsAdapter(@NonNull List<AcceptedExam> exams) {
        this.exams = exams;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AcceptedExamViewHolder(StringUtils.inflate(parent, R.layout.item_accepted_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AcceptedExamViewHolder vHolder = (AcceptedExamViewHolder) holder;

        final AcceptedExam exam = exams.get(position);
        vHolder.nameView.setText(exam.name);
        vHolder.markView.setText(exam.mark);
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    /**
     * Used to cache references to views. It provides much smoother scrolling
     * by avoiding extra findViewById() calls.
     */
    public static class AcceptedExamViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, markView;

        public AcceptedExamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_accepted_exam_name);
            markView = itemView.findViewById(R.id.item_accepted_exam_mark);
        }
    }
}
