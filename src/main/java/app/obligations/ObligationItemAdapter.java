/*
 * Shows one mixed list of courses, tests, assignments, tasks and label rows in a RecyclerView.
 * getItemViewType turns each element's runtime class into a layout resource ID, onCreateViewHolder
 * inflates that layout and wraps it in the matching holder, and onBindViewHolder checks which
 * holder it got and casts the element at the same position to fill in its name. The adapter keeps
 * the caller's list object rather than a copy. Any element that is not one of the four model
 * classes is treated as a label and must then be an Integer.
 */
package app.obligations;

import app.binding.StringUtils;
import app.binding2.EmptyStateBinding;
import app.binding2.HeaderBinding;
import com.selmetec.iss.databinding.ItemObligationTestBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class ObligationItemAdapter extends RecyclerView.Adapter {
    /**
     * Display order follows list order. Elements are ObligationsCourse, ObligationsTest,
     * ObligationAssignment or ObligationTask objects, or Integer string resource IDs for labels.
     */
    public final ArrayList<Object> items;

    public ObligationItemAdapter(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // The view type is the layout resource of the item
    @Override
    public int getItemViewType(int position) {
        Object o = this.items.get(position);

        // The checks run in this order and the first match wins, and everything else, such as an
        // Integer label, falls to the label layout. For example, an ObligationsTest at position 2
        // gives R.layout.item_obligation_test, which onCreateViewHolder then switches on.
        int i = o instanceof ObligationsCourse ? R.layout.item_obligations_course :
                o instanceof ObligationsTest ? R.layout.item_obligation_test :
                        o instanceof ObligationAssignment ? R.layout.item_obligation_assignment :
                                o instanceof ObligationTask ? R.layout.item_obligation_task : R.layout.item_obligation_label;
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case must build the holder that onBindViewHolder expects for that layout. The
        // default case covers the label layout and any other value.
        switch (viewType) {
            case R.layout.item_obligations_course: {
                a0_2 binding;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ViewGroup parentView = parent;
                // The parent is passed only so the root's layout parameters are resolved.
                // RecyclerView adds the holder's view itself, so it must not be attached here.
                boolean attachToParent = false;
                binding = a0_2.f(inflater, parentView, attachToParent);
                return new CourseViewHolder(binding);
            }
            case R.layout.item_obligation_test: {
                ConstraintLayout root;
                TextView nameView;
                View view = StringUtils.inflate(parent, R.layout.item_obligation_test, parent, false);

                // Looks up the name view by ID. If the layout lacks it, this throws at creation
                // time with the resource name of the missing ID, instead of failing later during
                // binding.
                nameView = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.obligationTestNameTextView));
                if (nameView == null) {
                    String missingId = view.getResources().getResourceName(R.id.obligationTestNameTextView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    // The layout's root view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    root = (ConstraintLayout) view;
                }

                ItemObligationTestBinding tagLogger = new ItemObligationTestBinding(root, nameView);
                return new TestViewHolder(tagLogger);
            }
            case R.layout.item_obligation_assignment: {
                ConstraintLayout root;
                TextView nameView;
                View view = StringUtils.inflate(parent, R.layout.item_obligation_assignment, parent, false);

                nameView = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.obligationAssignmentNameTextView));
                if (nameView == null) {
                    String missingId = view.getResources().getResourceName(R.id.obligationAssignmentNameTextView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    root = (ConstraintLayout) view;
                }

                // Assignment and task rows share the EmptyStateBinding type, and onBindViewHolder
                // reaches the name view through its titleView field.
                EmptyStateBinding emptyStateBinding = new EmptyStateBinding(root, nameView, 1);
                return new AssignmentViewHolder(emptyStateBinding);
            }
            case R.layout.item_obligation_task: {
                ConstraintLayout root;
                TextView nameView;
                View view = StringUtils.inflate(parent, R.layout.item_obligation_task, parent, false);
                nameView = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.obligationTaskNameTextView));
                if (nameView == null) {
                    String missingId = view.getResources().getResourceName(R.id.obligationTaskNameTextView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    root = (ConstraintLayout) view;
                }

                // Same wiring as the assignment row. Only the holder type tells onBindViewHolder
                // to cast the element to ObligationTask.
                EmptyStateBinding emptyStateBinding = new EmptyStateBinding(root, nameView, 1);
                return new TaskViewHolder(emptyStateBinding);
            }
            default: {
                View view;
                ConstraintLayout root;
                TextView labelView;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ViewGroup parentView = parent;
                boolean attachToParent = false;
                // Unlike the other cases, the label layout is inflated with LayoutInflater
                // directly, under the same no-attach rule.
                view = inflater.inflate(R.layout.item_obligation_label, parentView, attachToParent);
                labelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.labelTextView);
                if (labelView == null) {
                    String missingId = view.getResources().getResourceName(R.id.labelTextView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                root = (ConstraintLayout) view;
                // The label view becomes the binding's titleView, which onBindViewHolder fills
                // from an Integer element.
                HeaderBinding headerBinding = new HeaderBinding(root, labelView, 1);
                return new LabelViewHolder(headerBinding);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates extends ItemViewHolder, so this cast holds for any
        // view type.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        Object item = this.items.get(position);
        // Branches on the holder type, not the element type. The two agree only while the element
        // at this position keeps the class it had when its view type was read; otherwise the cast
        // below throws ClassCastException.
        if (itemHolder instanceof CourseViewHolder) {
            CourseViewHolder courseHolder = (CourseViewHolder) itemHolder;
            ObligationsCourse courseItem = (ObligationsCourse) item;
            ((TextView) courseHolder.binding.q).setText(courseItem.getName());
        } else if (itemHolder instanceof TestViewHolder) {
            TestViewHolder testHolder = (TestViewHolder) itemHolder;
            ObligationsTest testItem = (ObligationsTest) item;
            ((TextView) testHolder.binding.obligationTestNameTextView).setText(testItem.getName());
        } else if (itemHolder instanceof AssignmentViewHolder) {
            AssignmentViewHolder assignmentHolder = (AssignmentViewHolder) itemHolder;
            ObligationAssignment assignmentItem = (ObligationAssignment) item;
            assignmentHolder.binding.titleView.setText(assignmentItem.getName());
        } else if (itemHolder instanceof TaskViewHolder) {
            TaskViewHolder taskHolder = (TaskViewHolder) itemHolder;
            ObligationTask taskItem = (ObligationTask) item;
            taskHolder.binding.titleView.setText(taskItem.getName());
        } else {
            LabelViewHolder labelHolder = (LabelViewHolder) itemHolder;
            // A null label throws NullPointerException on unboxing. setText(int) treats the number
            // as a string resource ID, so labels must be resource IDs, not counts or other
            // numbers.
            int labelItem = (Integer) item;
            labelHolder.binding.titleView.setText(labelItem);
        }
    }

    /**
     * Common base with no state of its own, so onBindViewHolder can cast every holder once before
     * picking the concrete type.
     */
    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class LabelViewHolder extends ItemViewHolder {
        public final HeaderBinding binding;

        public LabelViewHolder(HeaderBinding binding) {
            super((View) binding.root);
            this.binding = binding;
        }
    }

    public static final class AssignmentViewHolder extends ItemViewHolder {
        public final EmptyStateBinding binding;

        public AssignmentViewHolder(EmptyStateBinding binding) {
            super((View) binding.root);
            this.binding = binding;
        }
    }

    public static final class TaskViewHolder extends ItemViewHolder {
        public final EmptyStateBinding binding;

        public TaskViewHolder(EmptyStateBinding binding) {
            super((View) binding.root);
            this.binding = binding;
        }
    }

    public static final class TestViewHolder extends ItemViewHolder {
        public final ItemObligationTestBinding binding;

        public TestViewHolder(ItemObligationTestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class CourseViewHolder extends ItemViewHolder {
        public final a0_2 binding;

        public CourseViewHolder(a0_2 binding) {
            super(binding.c());
            this.binding = binding;
        }
    }
}
