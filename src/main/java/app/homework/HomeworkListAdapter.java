/*
 * Shows a list of homework items in a RecyclerView, one inflated item_homework row per entry. Each
 * view holder looks up its text views, status strings, drawables and colors once, and
 * onBindViewHolder only copies the homework's fields into them. The completion flag chooses
 * between a completed (green) and a not-completed (primary) set of text, color and mark
 * background. Rows alternate two background colors by position, and each row gets a click listener
 * built around its homework.
 */
package app.homework;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.ClickActionListener;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.iss.R;

import java.util.List;

public final class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.HomeworkViewHolder>
{
    /**
     * Held by reference. The adapter reads size and items from this list on every call, so changes
     * to it only show after the matching notify call on the adapter.
     */
    public final List<Homework> homeworks;
    
    public HomeworkListAdapter(final List<Homework> homeworks) {
        this.homeworks = homeworks;
    }
    
    @Override
    public int getItemCount() {
        return this.homeworks.size();
    }
    
    @Override
    public void onBindViewHolder(final HomeworkViewHolder homeworkViewHolder, final int position) {
        // The position indexes straight into the list and must lie between 0 and size minus 1, as
        // RecyclerView guarantees.
        final Homework homework = this.homeworks.get(position);
        homeworkViewHolder.subjectView.setText(homework.getSubjectName());
        homeworkViewHolder.dateView.setText(homework.getUntilDateTime());
        homeworkViewHolder.lecturerView.setText(homework.getProfessorsFullName());
        homeworkViewHolder.nameView.setText(homework.getHomeworkName());
        // Completed items get the green status color and green circle behind the mark, and other
        // items get the primary color and primary circle.
        if (homework.isCompleted()) {
            homeworkViewHolder.statusView.setText(homeworkViewHolder.completedText);
            homeworkViewHolder.statusView.setTextColor(homeworkViewHolder.completedColor);
            homeworkViewHolder.markView.setBackground(homeworkViewHolder.completedBackground);
        }
        else {
            homeworkViewHolder.statusView.setText(homeworkViewHolder.notCompletedText);
            homeworkViewHolder.statusView.setTextColor(homeworkViewHolder.notCompletedColor);
            homeworkViewHolder.markView.setBackground(homeworkViewHolder.notCompletedBackground);
        }
        homeworkViewHolder.markView.setText(homework.getMark());
        // Alternate row backgrounds.
        View view;
        int color;
        // Even positions use evenRowColor (almost_white) and odd positions use oddRowColor
        // (total_white). For example, rows 0 and 2 are almost_white and row 1 is total_white.
        if (position % 2 == 0) {
            view = homeworkViewHolder.itemView;
            color = homeworkViewHolder.evenRowColor;
        }
        else {
            view = homeworkViewHolder.itemView;
            color = homeworkViewHolder.oddRowColor;
        }
        view.setBackgroundColor(color);
        // A new listener is set on every bind. This way a recycled row always points to the
        // homework it currently shows.
        homeworkViewHolder.itemView.setOnClickListener(new ClickActionListener(homework, 3));
    }
    
    @Override
    public HomeworkViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_homework, viewGroup, false);
        return new HomeworkViewHolder(inflate);
    }
    
    public static final class HomeworkViewHolder extends RecyclerView.ViewHolder
    {
        public TextView subjectView;
        public TextView dateView;
        public TextView lecturerView;
        public TextView nameView;
        public TextView statusView;
        public TextView markView;
        public String notCompletedText;
        public String completedText;
        public Drawable notCompletedBackground;
        public Drawable completedBackground;
        public int notCompletedColor;
        public int completedColor;
        public int oddRowColor;
        public int evenRowColor;
        
        /**
         * All lookups happen once per holder, not once per bind. That keeps onBindViewHolder down
         * to plain assignments when rows are recycled.
         */
        public HomeworkViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.homework_item_subject);
            this.subjectView = (TextView)viewById;
            final View viewById2 = view.findViewById(R.id.homework_item_date);
            this.dateView = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.homework_item_lecturer);
            this.lecturerView = (TextView)viewById3;
            final View viewById4 = view.findViewById(R.id.homework_item_name);
            this.nameView = (TextView)viewById4;
            final View viewById5 = view.findViewById(R.id.homework_item_status);
            this.statusView = (TextView)viewById5;
            final View viewById6 = view.findViewById(R.id.homework_item_mark);
            this.markView = (TextView)viewById6;
            final String string = view.getContext().getString(R.string.homework_status_not_completed);
            this.notCompletedText = string;
            final String string2 = view.getContext().getString(R.string.homework_status_completed);
            this.completedText = string2;
            final Context context = view.getContext();
            final Object ignored = ContextCompat.class;
            this.notCompletedBackground = ContextCompat.getDrawable(context, R.drawable.background_circle_primary);
            this.completedBackground = ContextCompat.getDrawable(view.getContext(), R.drawable.background_circle_green);
            this.notCompletedColor = ContextCompat.getColor(view.getContext(), R.color.dls_primary);
            this.completedColor = ContextCompat.getColor(view.getContext(), R.color.green);
            this.oddRowColor = ContextCompat.getColor(view.getContext(), R.color.total_white);
            this.evenRowColor = ContextCompat.getColor(view.getContext(), R.color.almost_white);
        }
    }
}
