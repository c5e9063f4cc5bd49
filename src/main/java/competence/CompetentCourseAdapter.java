/*
 * Shows CompetentCourse entries in a RecyclerView, one item_competent_course row each.
 * onCreateViewHolder inflates the row and wraps its single required text view in an
 * EmptyStateBinding. onBindViewHolder writes the course name into that view and attaches a
 * ClickActionListener built with the same course, so a tap acts on the course shown in the row.
 */
package competence;

import app.binding.StringUtils;
import app.binding2.EmptyStateBinding;
import app.course.ClickActionListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class CompetentCourseAdapter extends RecyclerView.Adapter {

    public final ArrayList<CompetentCourse> competentCourses;

    /**
     * With bit 0 of defaultsMask set, the competentCourses argument is replaced by a new empty
     * list; otherwise the argument must be non-null or the check throws.
     */
    public CompetentCourseAdapter(ArrayList competentCourses, int defaultsMask) {
        ArrayList<CompetentCourse> courses;
        // Bit 0 of the mask selects the default empty list.
        if ((defaultsMask & 1) != 0) {
            courses = new ArrayList<>();
        } else {
            courses = competentCourses;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courses, "competentCourses");
        this.competentCourses = courses;
    }

    @Override
    public int getItemCount() {
        return this.competentCourses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object course = this.competentCourses.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(course, "competentCourses[position]");
        final CompetentCourse competentCourse = (CompetentCourse)course;
        viewHolder.binding.titleView.setText(competentCourse.getCourseName());
        // A new listener is set on every bind and replaces the one from the row's previous course,
        // so a recycled row never acts on stale data.
        viewHolder.itemView.setOnClickListener(new ClickActionListener(competentCourse, 8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "root");
        View view = StringUtils.inflate(root, R.layout.item_competent_course, root, false);
        TextView nameId = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameTextView);
        if (nameId == null) {
            String missingIdName = view.getResources().getResourceName(R.id.nameTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        return new ViewHolder(new EmptyStateBinding((ConstraintLayout) view, nameId, 0));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final EmptyStateBinding binding;

        public ViewHolder(EmptyStateBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
