/*
 * Shows a list of SuccessModule records in a RecyclerView, one row per entry of the public
 * successModules list. onCreateViewHolder inflates the module row layout and resolves every child
 * view into a SuccessModuleBinding, throwing if any view is absent, and the ViewHolder keeps that
 * binding for reuse. onBindViewHolder formats a module's percentages, points fraction and activity
 * count into text, sets the progress bars to the same raw numbers, and passes the two float scores
 * to rating bars. The list is read on every count and bind, so rows update only after the adapter
 * is notified of a change.
 */
package success;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SuccessModuleBinding;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class SuccessModulesAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable; its size is the row count and its order is the row order.
     */
    public final ArrayList<SuccessModule> successModules;

    public SuccessModulesAdapter() {
        // Here defaults is 1, so 1 & 1 is non-zero and the null argument is replaced by an empty
        // list; this path never stores a null list.
        this(null, 1);
    }

    // Bit 0 of defaults selects a fresh empty list instead of the given one
    public SuccessModulesAdapter(ArrayList<SuccessModule> successModules, int defaults) {
        if ((defaults & 1) != 0) {
            successModules = new ArrayList<>();
        }
        this.successModules = successModules;
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list with no cached copy, so the count is current whenever the
        // adapter is notified.
        return successModules.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the root's layout params be resolved.
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.item_success_module, root, false);
        // Each lookup first stores its id in i2, so a missing view is named exactly in the
        // exception thrown below.
        int i2 = R.id.activityLabel;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.activityLabel);
        if (textView != null) {
            i2 = R.id.activityTextView;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.activityTextView);
            if (textView2 != null) {
                i2 = R.id.assignmentLabel;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.assignmentLabel);
                if (textView3 != null) {
                    i2 = R.id.assignmentRatingBar;
                    RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.assignmentRatingBar);
                    if (ratingBar != null) {
                        i2 = R.id.credits1TextView;
                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.credits1TextView);
                        if (textView4 != null) {
                            i2 = R.id.creditsLabel;
                            TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.creditsLabel);
                            if (textView5 != null) {
                                i2 = R.id.creditsProgressBar;
                                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.creditsProgressBar);
                                if (progressBar != null) {
                                    i2 = R.id.curriculumLabel;
                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.curriculumLabel);
                                    if (textView6 != null) {
                                        i2 = R.id.curriculumProgressBar;
                                        ProgressBar progressBar2 = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.curriculumProgressBar);
                                        if (progressBar2 != null) {
                                            i2 = R.id.curriculumTextView;
                                            TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.curriculumTextView);
                                            if (textView7 != null) {
                                                i2 = R.id.guideline;
                                                // The labels and this guideline are never written
                                                // during binding, but the chain still requires each
                                                // one, so a layout lacking any of them fails here.
                                                Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline);
                                                if (guideline != null) {
                                                    i2 = R.id.nameTextView;
                                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameTextView);
                                                    if (textView8 != null) {
                                                        i2 = R.id.pointsTextView;
                                                        TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pointsTextView);
                                                        if (textView9 != null) {
                                                            i2 = R.id.tasksLabel;
                                                            TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tasksLabel);
                                                            if (textView10 != null) {
                                                                i2 = R.id.tasksRatingBar;
                                                                RatingBar ratingBar2 = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tasksRatingBar);
                                                                if (ratingBar2 != null) {
                                                                    i2 = R.id.testsLabel;
                                                                    TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.testsLabel);
                                                                    if (textView11 != null) {
                                                                        i2 = R.id.testsProgressBar;
                                                                        ProgressBar progressBar3 = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.testsProgressBar);
                                                                        if (progressBar3 != null) {
                                                                            i2 = R.id.testsTextView;
                                                                            TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.testsTextView);
                                                                            if (textView12 != null) {
                                                                                i2 = R.id.textView9;
                                                                                TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView9);
                                                                                if (textView13 != null) {
                                                                                    // The row root must be a ConstraintLayout, or the
                                                                                    // cast throws ClassCastException before a holder is
                                                                                    // made.
                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout)view;
                                                                                    SuccessModuleBinding successModuleBinding = new SuccessModuleBinding(constraintLayout, textView, textView2, textView3, ratingBar, textView4, textView5, progressBar, textView6, progressBar2, textView7, guideline, textView8, textView9, textView10, ratingBar2, textView11, progressBar3, textView12, textView13);
                                                                                    return new ViewHolder(successModuleBinding);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id in i2 into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // get throws IndexOutOfBoundsException if the list shrank and the adapter was not
        // notified.
        Object obj = successModules.get(i);
        SuccessModule successModule = (SuccessModule)obj;
        // Every field is written on each bind, since a recycled holder still shows whatever its
        // last row held.
        viewHolder.binding.nameTextView.setText(successModule.getModuleName());
        TextView textView = viewHolder.binding.curriculumTextView;
        // %d%% prints the integer followed by a literal percent sign, so a curriculum of 72 shows
        // "72%" while the bar gets 72.
        Object[] objArr = new Object[]{successModule.getCurriculum()};
        // Arrays.copyOf duplicates the array before it becomes the varargs; the output is the same
        // as passing objArr itself.
        textView.setText(String.format("%d%%", Arrays.copyOf(objArr, objArr.length)));
        viewHolder.binding.curriculumProgressBar.setProgress(successModule.getCurriculum());
        textView = viewHolder.binding.credits1TextView;
        // Credits follow the same pattern, so 40 gives "40%" and progress 40.
        objArr = new Object[]{successModule.getCredits()};
        textView.setText(String.format("%d%%", Arrays.copyOf(objArr, objArr.length)));
        viewHolder.binding.creditsProgressBar.setProgress(successModule.getCredits());
        textView = viewHolder.binding.pointsTextView;
        // Points come first and the maximum second, so 18 points of 25 reads "18/25"; no division
        // or percentage is taken.
        objArr = new Object[]{successModule.getPoints(), successModule.getMaxPoints()};
        textView.setText(String.format("%d/%d", Arrays.copyOf(objArr, objArr.length)));
        textView = viewHolder.binding.testsTextView;
        objArr = new Object[]{successModule.getTests()};
        // Tests share the percent format and the bar gets the same number, so 90 shows "90%" and
        // sets progress to 90.
        textView.setText(String.format("%d%%", Arrays.copyOf(objArr, objArr.length)));
        viewHolder.binding.testsProgressBar.setProgress(successModule.getTests());
        // The floats go into setRating unchanged; the bar's own star count and step size decide
        // how a value such as 3.5 is drawn.
        viewHolder.binding.assignmentRatingBar.setRating(successModule.getAssignments());
        viewHolder.binding.tasksRatingBar.setRating(successModule.getTasks());
        // Activity is plain text with no unit, so 4 shows as "4".
        viewHolder.binding.activityTextView.setText(String.valueOf(successModule.getActivity()));
    }

    /**
     * Caches the binding so binding needs no view lookups after creation.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final SuccessModuleBinding binding;

        public ViewHolder(SuccessModuleBinding successModuleBinding) {
            // The binding's root becomes itemView, the view that RecyclerView positions and
            // recycles.
            super(successModuleBinding.root);
            binding = successModuleBinding;
        }
    }
}
