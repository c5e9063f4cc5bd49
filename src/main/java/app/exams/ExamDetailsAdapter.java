/*
 * Lists the parts of one exam on alternating background colors. Each row shows a title built from
 * the part's name and percentage, plus its points text. The holder resolves the views, the points
 * format string and both colors once, when the row is created. onBindViewHolder only reads those
 * cached values when it fills a row for a position.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.exams.model.ExamDetail;
import com.selmetec.iss.R;

import java.util.List;
import java.util.Locale;

/**
 * This adapter holds all {@link ExamDetail} in RecyclerView.
 * Each item shows the detail's name, percentage and points, with alternating row colors.
 */
public class ExamDetailsAdapter extends RecyclerView.Adapter {

    public List<ExamDetail> exams;

    public ExamDetailsAdapter(@NonNull List<ExamDetail> exams) {
        this.exams = exams;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamDetailViewHolder(StringUtils.inflate(parent, R.layout.item_exam_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamDetailViewHolder vHolder = (ExamDetailViewHolder) holder;
        ExamDetail detail = exams.get(position);

        // Both branches set a color because a recycled row keeps its last background. Position 0
        // gets evenRowColor (very_light_gray), and position 3 gets oddRowColor (total_white).
        if ((position % 2) == 0) {
            vHolder.itemView.setBackgroundColor(vHolder.evenRowColor);
        } else {
            vHolder.itemView.setBackgroundColor(vHolder.oddRowColor);
        }

        // For the name Written and percent 40, this gives "Written (40%)". The %% prints a literal
        // percent sign, and %d needs an integer value.
        String title = String.format(Locale.getDefault(), "%s (%d%%)", detail.name, detail.percent);
        vHolder.nameView.setText(title);
        // The layout of the points text comes from the exams_exam_detail_points string resource,
        // formatted with the default locale.
        vHolder.pointsView.setText(String.format(vHolder.pointsFormat, detail.points));
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    public static class ExamDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, pointsView;
        public String pointsFormat;
        public int oddRowColor;
        public int evenRowColor;

        public ExamDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_exam_details_name);
            pointsView = itemView.findViewById(R.id.item_exam_details_points);
            pointsFormat = itemView.getContext().getString(R.string.exams_exam_detail_points);
            oddRowColor = ContextCompat.getColor(itemView.getContext(), R.color.total_white);
            evenRowColor = ContextCompat.getColor(itemView.getContext(), R.color.very_light_gray);
        }
    }
}
