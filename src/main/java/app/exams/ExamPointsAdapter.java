/*
 * Shows a flat list of ExamPoint entries in a RecyclerView, one row per entry with its name and
 * its points as text. The adapter reads the list it was given directly, so a caller that changes
 * that list must notify the adapter.
 */
package app.exams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.model.ExamPoint;

import com.selmetec.iss.R;

import java.util.List;

public class ExamPointsAdapter extends RecyclerView.Adapter {
    public List<ExamPoint> points;

    public ExamPointsAdapter(List<ExamPoint> points) {
        this.points = points;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamPointViewHolder(
                StringUtils.inflate(parent, R.layout.item_point_exam, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamPointViewHolder viewHolder = (ExamPointViewHolder) holder;
        ExamPoint point = points.get(position);
        viewHolder.nameText.setText(point.name);
        // For example, a points value of 12 is shown as "12".
        viewHolder.pointsText.setText(String.valueOf(point.points));
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    /**
     * Finds both TextViews once when the holder is created, so binding only sets text.
     */
    public static class ExamPointViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView pointsText;

        public ExamPointViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.item_exam_point_name);
            pointsText = itemView.findViewById(R.id.item_exam_point_points);
        }
    }
}
