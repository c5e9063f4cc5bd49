/*
 * RecyclerView adapter that shows Debt rows with name, date and amount. Rows are striped with two
 * background colors, which each view holder resolves once when it is created. DebtInfoDialog
 * builds it from the debts in its arguments.
 */
package app.finance;

import app.binding.StringUtils;
import app.model.Debt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.List;

public class DebtAdapter extends RecyclerView.Adapter<DebtAdapter.DebtViewHolder> {

    /**
     * The list is kept by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public List<Debt> items;

    public DebtAdapter(List<Debt> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DebtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DebtViewHolder(StringUtils.inflate(parent, R.layout.item_finance_debt_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DebtViewHolder holder, int position) {
        Debt item = items.get(position);
        // Even positions get total_white and odd ones very_light_gray. This is chosen on every
        // bind because recycled holders move between positions, e.g. a holder bound at 0 and later
        // at 3 switches from the even to the odd color.
        holder.itemView.setBackgroundColor( position % 2 == 0 ? holder.evenColor : holder.oddColor );
        holder.nameView.setText(item.name);
        holder.dateView.setText(item.getDate());
        // The amount is shown through String.valueOf with no number formatting.
        holder.priceView.setText(String.valueOf(item.amount));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DebtViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView dateView;
        public TextView priceView;
        public int evenColor;
        public int oddColor;

        /**
         * Views and both colors are looked up once per inflated row rather than on each bind.
         */
        public DebtViewHolder(View root) {
            super(root);
            nameView = root.findViewById(R.id.item_finance_debt_info_name);
            dateView = root.findViewById(R.id.item_finance_debt_info_date);
            priceView = root.findViewById(R.id.item_finance_debt_info_price);
            evenColor = androidx.core.content.ContextCompat.getColor(root.getContext(), R.color.total_white);
            oddColor = androidx.core.content.ContextCompat.getColor(root.getContext(), R.color.very_light_gray);
        }
    }
}
