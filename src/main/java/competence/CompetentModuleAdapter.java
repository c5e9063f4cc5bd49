/*
 * Shows CompetentModule entries in a RecyclerView, one item_competent_module row each.
 * onCreateViewHolder inflates the row and resolves the competencies text view, the completed check
 * box and the name view into an ItemCompetentModuleBinding held by the ViewHolder.
 * onBindViewHolder copies one module into those three views. Positions index competentModules
 * directly, so its size is the row count.
 */
package competence;

import app.binding.StringUtils;
import com.selmetec.iss.databinding.ItemCompetentModuleBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class CompetentModuleAdapter extends RecyclerView.Adapter {

    public final ArrayList<CompetentModule> competentModules;

    /**
     * If bit 0 of defaultsMask is set, the list argument is discarded and a new empty list is
     * used; otherwise a null list fails the not-null check.
     */
    public CompetentModuleAdapter(ArrayList list, int defaultsMask) {
        ArrayList<CompetentModule> modules;
        // Bit 0 of the mask selects the default empty list.
        if ((defaultsMask & 1) != 0) {
            modules = new ArrayList<>();
        } else {
            modules = list;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modules, "competentModules");
        this.competentModules = modules;
    }


    @Override
    public int getItemCount() {
        return this.competentModules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object item = this.competentModules.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "competentModules[position]");
        CompetentModule module = (CompetentModule)item;
        ((TextView) viewHolder.binding.nameTextView).setText(module.getModuleName());
        // The row shows the name, the completed check box and the competencies. Both
        // branches set the checked state and the visibility, so a recycled row never keeps the old
        // state. 4 hides the box but keeps its space, and 0 shows it.
        if (module.getCompleted() == 0) {
            ((CheckBox) viewHolder.binding.completedCheckBox).setChecked(false);
            ((CheckBox) viewHolder.binding.completedCheckBox).setVisibility(View.INVISIBLE);
        } else {
            ((CheckBox) viewHolder.binding.completedCheckBox).setChecked(true);
            ((CheckBox) viewHolder.binding.completedCheckBox).setVisibility(View.VISIBLE);
        }

        ((TextView) viewHolder.binding.competenciesTextView).setText(module.getCompetenciesText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "root");
        View view = StringUtils.inflate(root, R.layout.item_competent_module, root, false);
        int missingId = R.id.competenciesTextView;
        TextView competenciesView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (competenciesView != null) {
            missingId = R.id.completedCheckBox;
            CheckBox completedBox = (CheckBox)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (completedBox != null) {
                missingId = R.id.nameTextView;
                TextView nameView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (nameView != null) {
                    ItemCompetentModuleBinding binding = new ItemCompetentModuleBinding((ConstraintLayout)view, competenciesView, completedBox, nameView);
                    return new ViewHolder(binding);
                }
            }
        }

        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that each bind reaches the three views through fields instead of searching the
         * row again.
         */
        public final ItemCompetentModuleBinding binding;

        public ViewHolder(ItemCompetentModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
