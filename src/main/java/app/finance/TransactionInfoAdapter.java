/*
 * RecyclerView adapter for the line items of one transaction, showing name, quantity and price per
 * row with alternating background colors. TransactionInfoDialog creates it with an empty list,
 * later clears and refills items, and then calls notifyDataSetChanged, so this list must stay
 * mutable.
 */
package app.finance;

import app.binding.StringUtils;
import app.model.TransactionInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.List;

public class TransactionInfoAdapter extends RecyclerView.Adapter<TransactionInfoAdapter.TransactionInfoViewHolder> {

    /**
     * Kept by reference, because the dialog mutates this list directly rather than replacing the
     * adapter.
     */
    public List<TransactionInfo> items;

    public TransactionInfoAdapter(List<TransactionInfo> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TransactionInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionInfoViewHolder(StringUtils.inflate(parent, R.layout.item_finance_transaction_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TransactionInfoViewHolder holder, int position) {
        TransactionInfo item = items.get(position);
        // Even positions use total_white and odd ones very_light_gray. This is re-chosen on each
        // bind, since a recycled holder may move from an even to an odd position.
        holder.itemView.setBackgroundColor( position % 2 == 0 ? holder.evenColor : holder.oddColor );
        holder.nameView.setText(item.name);
        // Quantity and price are printed with String.valueOf, without number formatting.
        holder.quantityView.setText(String.valueOf(item.quantity));
        holder.priceView.setText(String.valueOf(item.price));
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so after the dialog refills items and notifies, the new count
        // is used.
        return items.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    public class TransactionInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView quantityView;
        public TextView priceView;
        public int evenColor;
        public int oddColor;

        /**
         * Views and colors are resolved once per inflated row and reused on every bind.
         */
        public TransactionInfoViewHolder(View root) {
            super(root);
            nameView = root.findViewById(R.id.item_finance_transaction_info_name);
            quantityView = root.findViewById(R.id.item_finance_transaction_info_quantity);
            priceView = root.findViewById(R.id.item_finance_transaction_info_price);
            evenColor = androidx.core.content.ContextCompat.getColor(root.getContext(), R.color.total_white);
            oddColor = androidx.core.content.ContextCompat.getColor(root.getContext(), R.color.very_light_gray);
        }
    }
}
