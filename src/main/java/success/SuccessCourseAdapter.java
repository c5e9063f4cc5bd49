/*
 * Shows a list of SuccessCourse records in a RecyclerView, one row per entry of the public
 * successCourses list. onCreateViewHolder inflates the row layout and resolves each child view
 * into a SuccessCourseBinding, which the ViewHolder keeps so later binds need no lookups.
 * onBindViewHolder then copies a course's name, percentages and progress values into those views
 * and attaches a click listener built from that course. The list is read on every count and bind,
 * so the adapter must be notified after the list changes before rows update.
 */
package success;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SuccessCourseBinding;

import app.calendar.ClickDispatcher;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class SuccessCourseAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable; getItemCount and onBindViewHolder read it directly, so its size and
     * order decide which rows show.
     */
    public final ArrayList<SuccessCourse> successCourses;

    public SuccessCourseAdapter() {
        // SuccessCoursesAdapterFactory calls this form, and the adapter starts with zero rows
        // until entries are added to successCourses.
        this(null, 1);
    }

    // Bit 0 of defaults selects a fresh empty list instead of the given one
    public SuccessCourseAdapter(ArrayList<SuccessCourse> successCourses, int defaults) {
        if ((defaults & 1) != 0) {
            successCourses = new ArrayList<>();
        }
        this.successCourses = successCourses;
    }

    @Override
    public int getItemCount() {
        return successCourses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are resolved.
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.item_success_course, root, false);
        // i2 is set to each id just before its lookup, so when a lookup returns null the exception
        // below names the exact missing view.
        int i2 = R.id.bonusImageView;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bonusImageView);
        if (imageView != null) {
            i2 = R.id.credits1TextView;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.credits1TextView);
            if (textView != null) {
                i2 = R.id.creditsLabel;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.creditsLabel);
                if (textView2 != null) {
                    i2 = R.id.creditsProgressBar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.creditsProgressBar);
                    if (progressBar != null) {
                        i2 = R.id.curriculumLabel;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.curriculumLabel);
                        if (textView3 != null) {
                            i2 = R.id.curriculumProgressBar;
                            ProgressBar progressBar2 = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.curriculumProgressBar);
                            if (progressBar2 != null) {
                                i2 = R.id.curriculumTextView;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.curriculumTextView);
                                if (textView4 != null) {
                                    i2 = R.id.nameTextView;
                                    TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameTextView);
                                    if (textView5 != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        ConstraintLayout constraintLayout = (ConstraintLayout)view;
                                        SuccessCourseBinding successCourseBinding = new SuccessCourseBinding(constraintLayout, imageView, textView, textView2, progressBar, textView3, progressBar2, textView4, textView5);
                                        return new ViewHolder(successCourseBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup found nothing; the message carries the resource name of the
        // id held in i2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder)holder;
        Object obj = successCourses.get(i);
        SuccessCourse successCourse = (SuccessCourse)obj;
        // It is set on every bind, so a recycled row never keeps the icon visible,
        // and it takes no space.
        viewHolder.binding.bonusImageView.setVisibility(View.GONE);
        // Every view is written on every bind, since a recycled holder still shows the values of
        // the row it last displayed.
        viewHolder.binding.nameTextView.setText(successCourse.getCourseName());
        viewHolder.binding.curriculumTextView.setText(successCourse.getCurriculumText());
        // The bar receives the same int that the text shows with a percent sign, so 65 reads "65%"
        // and sets progress to 65.
        viewHolder.binding.curriculumProgressBar.setProgress(successCourse.getCurriculum());
        viewHolder.binding.credits1TextView.setText(successCourse.getCreditsText());
        viewHolder.binding.creditsProgressBar.setProgress(successCourse.getCredits());
        // A new listener is set on each bind and replaces the previous one, so a click carries the
        // course now shown in this row.
        viewHolder.itemView.setOnClickListener(new ClickDispatcher(successCourse, 12));
    }

    /**
     * Holds the binding so onBindViewHolder reaches every child view without searching the
     * hierarchy again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int ZERO = 0;
        public final SuccessCourseBinding binding;

        public ViewHolder(SuccessCourseBinding successCourseBinding) {
            super(successCourseBinding.root);
            binding = successCourseBinding;
        }
    }
}
