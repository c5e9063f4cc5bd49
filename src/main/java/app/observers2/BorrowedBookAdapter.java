/*
 * Shows a list of BorrowedBook records in a RecyclerView, one inflated item_borrowed_book row per
 * entry. onCreateViewHolder inflates the row and resolves its five text views into an
 * ItemBorrowedBookBinding held by the ViewHolder. onBindViewHolder then copies one book's name,
 * serial number, overdue days and formatted dates into those views. Positions index borrowedBooks
 * directly, so its size is the row count.
 */
package app.observers2;

import app.binding.StringUtils;
import app.binding2.ItemBorrowedBookBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class BorrowedBookAdapter extends RecyclerView.Adapter {

    public final ArrayList<BorrowedBook> borrowedBooks;

    /**
     * When bit 0 of defaultsMask is set, the list argument is ignored, so the null passed by the
     * no-argument constructor never reaches the not-null check. With the bit clear, a null list
     * throws there.
     */
    public BorrowedBookAdapter(ArrayList list, int defaultsMask) {
        ArrayList<BorrowedBook> books;
        // Bit 0 of the mask selects the default empty list.
        if ((defaultsMask & 1) != 0) {
            books = new ArrayList<>();
        } else {
            books = list;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(books, "borrowedBooks");
        this.borrowedBooks = books;
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public BorrowedBookAdapter() {
        this(null, 1);
    }

    @Override
    public int getItemCount() {
        return this.borrowedBooks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object item = this.borrowedBooks.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "borrowedBooks[position]");
        BorrowedBook book = (BorrowedBook)item;
        viewHolder.binding.bookNameTextView.setText(book.getName());
        viewHolder.binding.serialNumberTextView.setText(book.getSerialNumber());
        TextView dueDaysView = viewHolder.binding.dueDaysTextView;
        String dueDays;
        // Overdue days are shown only for expired books; otherwise the view gets an empty string,
        // so a recycled row does not keep the previous book's count. String.valueOf matters
        // because TextView.setText with an int treats the value as a string resource ID.
        if (book.isExpired()) {
            dueDays = String.valueOf(book.getDaysOverdue());
        } else {
            dueDays = "";
        }

        dueDaysView.setText(dueDays);
        // Missing or unparseable dates come back as empty strings, which blank these views.
        viewHolder.binding.loanDateTextView.setText(book.getFormattedLoanDate());
        viewHolder.binding.returnDateTextView.setText(book.getFormattedReturnDate());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = StringUtils.inflate(parent, R.layout.item_borrowed_book, parent, false);
        int missingId = R.id.bookNameTextView;
        TextView bookNameView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (bookNameView != null) {
            missingId = R.id.dueDaysTextView;
            TextView dueDaysView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (dueDaysView != null) {
                missingId = R.id.loanDateTextView;
                TextView loanDateView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (loanDateView != null) {
                    missingId = R.id.returnDateTextView;
                    TextView returnDateView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                    if (returnDateView != null) {
                        missingId = R.id.serialNumberTextView;
                        TextView serialNumberView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (serialNumberView != null) {
                            ItemBorrowedBookBinding binding = new ItemBorrowedBookBinding((ConstraintLayout)view, bookNameView, dueDaysView, loanDateView, returnDateView, serialNumberView);
                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }

        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that each bind reaches the views through fields without searching the row again;
         * its root view is the row itself.
         */
        public final ItemBorrowedBookBinding binding;

        public ViewHolder(ItemBorrowedBookBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
