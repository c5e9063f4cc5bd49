/*
 * RecyclerView adapter for the transaction list. Each row shows date, description, income and
 * account, and rows alternate two background colors. The account cell gets a BillClickListener, so
 * tapping it posts a request for that transaction's details. The holder resolves its views and
 * colors once per inflation.
 */
package app.finance;

import app.binding.StringUtils;
import app.model.Transaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Kept by reference without copying; FinanceFragment passes in an empty list.
     */
    public List<Transaction> items;

    public TransactionAdapter(List<Transaction> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(StringUtils.inflate(parent, R.layout.item_finance_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TransactionViewHolder holder, int position) {
        Transaction item = items.get(position);
        // The color is chosen on every bind because holders are recycled across positions, e.g.
        // position 4 gets total_white and position 5 gets very_light_gray.
        holder.itemView.setBackgroundColor( position % 2 == 0 ? holder.evenColor : holder.oddColor );
        holder.dateView.setText(item.getDate());
        holder.descriptionView.setText(item.description);
        // Income is printed with String.valueOf, without number formatting.
        holder.incomeView.setText(String.valueOf(item.income));
        holder.accountView.setText(item.account);
        // A fresh listener is attached on each bind, so a recycled row reports the transaction now
        // bound to it, not the one it showed before.
        holder.accountView.setOnClickListener(new BillClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, unlike the holders of the other two adapters, so it keeps no reference to an adapter
     * instance.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView descriptionView;
        public TextView incomeView;
        public TextView accountView;
        public int evenColor;
        public int oddColor;

        /**
         * Row views and both colors are looked up once here, so binding only sets text and picks
         * between the stored colors.
         */
        public TransactionViewHolder(View root) {
            super(root);
            dateView = root.findViewById(R.id.item_finance_transaction_date);
            descriptionView = root.findViewById(R.id.item_finance_transaction_desctiption);
            incomeView = root.findViewById(R.id.item_finance_transaction_income);
            accountView = root.findViewById(R.id.item_finance_transaction_account);
            evenColor = androidx.core.content.ContextCompat.getColor(root.getContext(), R.color.total_white);
            oddColor = androidx.core.content.ContextCompat.getColor(root.getContext(), R.color.very_light_gray);
        }
    }
}
