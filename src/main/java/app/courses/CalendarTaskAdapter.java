/*
 * Lists calendar entries in a RecyclerView, each row showing an icon, a type label and a name
 * chosen by the entry's type, plus its date. Rows are built by inflating a layout and looking up
 * four child views by id, and creation fails at once if any of them is absent. Binding attaches a
 * kind-0 CalendarClickListener, so tapping a row opens the matching assignment, task or test
 * screen. The backing list is public and is refilled in place by other code, which must then
 * notify the adapter.
 */
package app.courses;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.binding.StringUtils;
import app.binding2.ItemSortedTaskBinding;
import app.calendar.Course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class CalendarTaskAdapter extends RecyclerView.Adapter {
    /**
     * Rows are drawn from this list. The field is final, so updates must clear and refill the list
     * instead of assigning a new one.
     */
    public final ArrayList<Course> calendarTasks;

    /**
     * Keeps the row binding so onBindViewHolder can set views without looking them up again.
     */
    public static final class CalendarTaskViewHolder extends RecyclerView.ViewHolder {
        public final ItemSortedTaskBinding binding;

        public CalendarTaskViewHolder(ItemSortedTaskBinding binding2) {
            super(binding2.root);
            this.binding = binding2;
        }
    }

    /**
     * Bit 0 of i chooses the default. When it is set, tasks is ignored and a fresh empty list is
     * used, so new CalendarTaskAdapter(null, 1) gives an empty adapter. When it is clear, tasks is
     * used and must be non-null.
     */
    public CalendarTaskAdapter(ArrayList tasks, int i) {
        ArrayList<Course> taskList;
        if ((i & 1) != 0) {
            taskList = new ArrayList<>();
        } else {
            taskList = tasks;
        }
        Intrinsics.checkNotNullParameter(taskList, "calendarTasks");
        this.calendarTasks = taskList;
    }

    @Override
    public int getItemCount() {
        return this.calendarTasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CalendarTaskViewHolder holder = (CalendarTaskViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.calendarTasks.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "calendarTasks[position]");
        Course course = (Course) item;
        // Types 1, 2 and 3 map to assignment, task and test. Any other type leaves the icon, label
        // and name untouched, so a recycled row keeps the previous entry's values for them.
        int type = course.type;
        TextView nameView;
        String name;
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    holder.binding.iconView.setImageResource(R.drawable.ic_assignment_turned_in_black_24dp);
                    holder.binding.typeView.setText(R.string.calendar_test);
                    nameView = holder.binding.nameView;
                    name = course.testName;
                    nameView.setText(name);
                }
            } else {
                holder.binding.iconView.setImageResource(R.drawable.ic_description_black_24dp);
                holder.binding.typeView.setText(R.string.calendar_task);
                nameView = holder.binding.nameView;
                name = course.taskName;
                nameView.setText(name);
            }
        } else {
            holder.binding.iconView.setImageResource(R.drawable.ic_assignment_black_24dp);
            holder.binding.typeView.setText(R.string.calendar_assignment);
            nameView = holder.binding.nameView;
            name = course.assignmentName;
            nameView.setText(name);
        }
        // The date and the click listener are set for every type, including types outside 1 to 3.
        holder.binding.dateView.setText(course.date);
        // A new listener on each bind ties the click to this position's course and holder.
        holder.itemView.setOnClickListener(new CalendarClickListener(course, holder, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = StringUtils.inflate(viewGroup, R.layout.item_sorted_task, viewGroup, false);
        // missingId follows the view being looked up, so the exception names the first absent one.
        // For example, if iconImageView is missing, the message ends with that resource's name.
        int missingId = R.id.dateTextView;
        TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.dateTextView);
        if (dateView != null) {
            missingId = R.id.iconImageView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImageView);
            if (iconView != null) {
                missingId = R.id.nameTextView;
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.nameTextView);
                if (nameView != null) {
                    missingId = R.id.typeTextView;
                    TextView typeView = (TextView) ViewBindings.findChildViewById(view, R.id.typeTextView);
                    if (typeView != null) {
                        return new CalendarTaskViewHolder(new ItemSortedTaskBinding((ConstraintLayout) view, dateView, iconView, nameView, typeView));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
