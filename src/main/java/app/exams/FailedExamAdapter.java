/*
 * Binds FailedExam items to RecyclerView rows showing the name, an examination count and a fail
 * count. It also gives each row a FailedExamClickListener that posts the exam's details when
 * tapped. The adapter stores the list reference it is given, not a copy, so the owner changes rows
 * by editing failedExams and then calling notifyDataSetChanged.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.exams.model.FailedExam;

import com.selmetec.iss.R;

import java.util.List;

public class FailedExamAdapter extends RecyclerView.Adapter<FailedExamAdapter.FailedExamHolder> {

    public List<FailedExam> failedExams;

    public FailedExamAdapter(List<FailedExam> failedExams) {
        this.failedExams = failedExams;
    }

    @Override
    public int getItemCount() {
        return failedExams.size();
    }

    @Override
    public FailedExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FailedExamHolder(
            StringUtils.inflate(parent, R.layout.item_failed_exam, parent, false)
        );
    }

    @Override public void onBindViewHolder(FailedExamHolder holder, int position) {
        FailedExam item = failedExams.get(position);

        // A new listener is set on every bind, so a recycled holder never keeps the listener of
        // the item it showed before.
        holder.itemView.setOnClickListener(new FailedExamClickListener(this, item));

        holder.nameView.setText(item.name);
        // Counts go through localized format strings; if a format were "%s tries" and the count
        // were 2, the text would read "2 tries".
        holder.examCountView.setText(String.format(holder.examCountFormat, item.examCount));
        holder.failCountView.setText(String.format(holder.tryCountFormat, item.failCount));
    }

    public static class FailedExamHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView examCountView;
        public TextView failCountView;

        /**
         * Both format strings are resolved once, when the holder is created, rather than on every
         * bind.
         */
        public String examCountFormat;
        public String tryCountFormat;

        public FailedExamHolder(View v) {
            super(v);

            // The ids looked up are the item_passed_exam ones, so the item_failed_exam layout has
            // to declare them.
            nameView = (TextView) v.findViewById(R.id.item_passed_exam_name);
            examCountView = (TextView) v.findViewById(R.id.item_passed_exam_examination_count);
            failCountView = (TextView) v.findViewById(R.id.item_passed_exam_fail_count);

            examCountFormat = v.getContext().getString(R.string.exams_examination_count);
            tryCountFormat  = v.getContext().getString(R.string.exams_try_count);
        }
    }
}
