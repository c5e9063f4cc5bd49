/*
 * Shows a list of LearningDiaryDuty rows in a RecyclerView. onCreateViewHolder inflates the row
 * layout, finds its seven views and wraps them in a LearningDiaryDutyBinding held by a
 * DutyViewHolder; onBindViewHolder fills that holder from the duty at the given position. Open
 * duties get planned and recommended date buttons that are clickable and have click handlers,
 * while finished duties show their finish date and have those buttons set unclickable. The adapter
 * reads the list it was given, so the item count and rows follow that list's contents.
 */
package app.diary;

import app.binding.StringUtils;
import app.binding2.LearningDiaryDutyBinding;
import app.finance2.FinanceClickHandler;
import app.calendar.ClickDispatcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class DutyAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, since neither constructor copies it, so changes to this list are what the
     * adapter shows on its next count or bind.
     */
    public final ArrayList<LearningDiaryDuty> duties;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DutyViewHolder holder = (DutyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        LearningDiaryDuty duty = duties.get(position);
        Intrinsics.checkNotNullExpressionValue(duty, "duties[position]");

        holder.binding.dutyTypeAndNameTextView.setText(duty.getTypeAndName());
        holder.binding.plannedDateButton.setText(duty.formatDate(duty.plannedDate));
        // Each date button gets its text color from the color resource that the duty picks for
        // that date.
        holder.binding.plannedDateButton.setTextColor(
                ContextCompat.getColor(holder.itemView.getContext(), duty.getDateColor(duty.plannedDate)));
        holder.binding.recommendedDateButton.setText(duty.formatDate(duty.recommendedDate));
        holder.binding.recommendedDateButton.setTextColor(
                ContextCompat.getColor(holder.itemView.getContext(), duty.getDateColor(duty.recommendedDate)));
        // A finishedDate of 0 marks a duty as not finished.
        if (duty.finishedDate == 0L) {
            // Both branches set the finish button's visibility because holders are recycled.
            // INVISIBLE hides the button but keeps its layout space.
            holder.binding.finishDateButton.setVisibility(View.INVISIBLE);
            holder.binding.plannedDateButton.setClickable(true);
            // New handlers are attached on each bind, so a recycled row acts on the duty now bound
            // to it.
            holder.binding.plannedDateButton.setOnClickListener(
                    new FinanceClickHandler(duty, 7));
            holder.binding.recommendedDateButton.setClickable(true);
            holder.binding.recommendedDateButton.setOnClickListener(
                    new ClickDispatcher(duty, 11));
        } else {
            holder.binding.finishDateButton.setVisibility(View.VISIBLE);
            holder.binding.finishDateButton.setText(duty.formatDate(duty.finishedDate));
            // Finished duties keep their dates visible, but both date buttons are set unclickable.
            holder.binding.recommendedDateButton.setClickable(false);
            holder.binding.plannedDateButton.setClickable(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        Intrinsics.checkNotNullParameter(root, "root");

        // Views are looked up one at a time, and id is updated before each lookup so the exception
        // below names the first view that is missing.
        View inflate = StringUtils.inflate(root, R.layout.item_learning_diary_duty, root, false);
        int id = R.id.dutyTypeAndNameTextView;
        TextView dutyTypeAndNameTextView = (TextView)
                ViewBindings.findChildViewById(inflate, R.id.dutyTypeAndNameTextView);
        if (dutyTypeAndNameTextView != null) {
            id = R.id.finishDateButton;
            Button finishDateButton = (Button)
                    ViewBindings.findChildViewById(inflate, R.id.finishDateButton);
            if (finishDateButton != null) {
                id = R.id.finishedDateImageView;
                ImageView finishedDateImageView = (ImageView)
                        ViewBindings.findChildViewById(inflate, R.id.finishedDateImageView);
                if (finishedDateImageView != null) {
                    id = R.id.plannedDateButton;
                    Button plannedDateButton = (Button)
                            ViewBindings.findChildViewById(inflate, R.id.plannedDateButton);
                    if (plannedDateButton != null) {
                        id = R.id.plannedDateImageView;
                        ImageView plannedDateImageView = (ImageView)
                                ViewBindings.findChildViewById(inflate, R.id.plannedDateImageView);
                        if (plannedDateImageView != null) {
                            id = R.id.recommendedDateButton;
                            Button recommendedDateButton = (Button)
                                    ViewBindings.findChildViewById(inflate, R.id.recommendedDateButton);
                            if (recommendedDateButton != null) {
                                id = R.id.recommendedDateImageView;
                                ImageView recommendedDateImageView = (ImageView)
                                        ViewBindings.findChildViewById(inflate, R.id.recommendedDateImageView);
                                if (recommendedDateImageView != null) {
                                    return new DutyViewHolder(new LearningDiaryDutyBinding(
                                            (ConstraintLayout) inflate,
                                            dutyTypeAndNameTextView,
                                            finishDateButton,
                                            finishedDateImageView,
                                            plannedDateButton,
                                            plannedDateImageView,
                                            recommendedDateButton,
                                            recommendedDateImageView
                                    ));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks plannedDateButton, id still holds R.id.plannedDateButton
        // here, and its resource name appears in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public DutyAdapter() {
        this.duties = new ArrayList<>();
    }

    /**
     * Bit 1 of mask discards the passed list and uses a new empty one; otherwise the passed list
     * must be non-null and is kept as given.
     */
    public DutyAdapter(ArrayList duties, int mask) {
        super();
        if ((mask & 1) != 0) duties = new ArrayList();
        Intrinsics.checkNotNullParameter(duties, "duties");

        this.duties = duties;
    }

    @Override
    public int getItemCount() {
        return duties.size();
    }

    /**
     * Keeps the binding so that onBindViewHolder reaches the row's views without looking them up
     * again.
     */
    public static final class DutyViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final LearningDiaryDutyBinding binding;

        public DutyViewHolder(LearningDiaryDutyBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
