/*
 * Shows passed exams, held as FailedExam objects, as rows with a name, a mark and an examination
 * count. Each row is inflated from item_passed_exam. Its holder keeps the three text views and the
 * count format string. Binding fills these from the exam at the position and attaches a click
 * listener built from this adapter and that exam.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.exams.model.FailedExam;
import com.selmetec.iss.R;

import java.util.List;

/**
 * This adapter holds all {@link FailedExam} in RecyclerView.
 * Each item shows the exam's name, mark and examination count; a click on it opens its details.
 */
public class PassedExamsAdapter extends RecyclerView.Adapter {

    public List<FailedExam> exams;

    public PassedExamsAdapter(@NonNull List<FailedExam> exams) {
        this.exams = exams;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassedExamViewHolder(StringUtils.inflate(parent, R.layout.item_passed_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PassedExamViewHolder vHolder = (PassedExamViewHolder) holder;
        final FailedExam exam = exams.get(position);
        // A new listener is set at every bind. This way a recycled row never keeps the listener,
        // and with it the exam, of the row it showed before.
        vHolder.itemView.setOnClickListener(new ExamClickListener(this, exam));
        vHolder.nameView.setText(exam.name);
        vHolder.markView.setText(String.valueOf(exam.mark));
        String template = vHolder.examCountFormat;
        // The examCount value is formatted into the exams_examination_count template. The holder
        // reads that template once, in its constructor, rather than at each bind.
        vHolder.examCountView.setText(String.format(template, exam.examCount));
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    /**
     * Used to cache references to views. It provides much smoother scrolling by avoiding extra findViewById() calls.
     */
    public static class PassedExamViewHolder extends RecyclerView.ViewHolder {

        public String examCountFormat;
        public TextView examCountView, nameView, markView;

        public PassedExamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_passed_exam_name);
            markView = itemView.findViewById(R.id.item_passed_exam_mark);
            examCountView = itemView.findViewById(R.id.item_passed_exam_examination_count);
            examCountFormat = itemView.getContext().getString(R.string.exams_examination_count);
        }
    }
}
