package app.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.SecondaryClickActionListener;

import com.selmetec.iss.R;

import library.Book;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * <h1>BookAdapter class</h1>
 * <p>
 * This class is RecyclerView Adapter that acts as content bridge between
 * a list of books and {@link app.library.BookAdapter.BookViewHolder}
 * to inflate content (books) and inflate layout (item_library_book).
 * Purpose of the view holder is to obtain the root view and save it to memory for faster rendering
 */
public final class BookAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list itself, not a copy, so setBooks also changes the list
     * that was passed to the constructor.
     */
    public final List<Book> books;

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) holder;
        Intrinsics.checkNotNullParameter(bookViewHolder, "holder");
        Book book = this.books.get(i);
        View view = bookViewHolder.itemView;
        // Both branches always set a color because holders are recycled. A holder last bound at an
        // odd position would otherwise keep the gray when reused at an even one. Positions 0, 2
        // and 4 get evenColor; positions 1, 3 and 5 get oddColor.
        if (i % 2 == 0) {
            view.setBackgroundColor(bookViewHolder.evenColor);
        } else {
            view.setBackgroundColor(bookViewHolder.oddColor);
        }
        // The listener is replaced on every bind so that a recycled row never reports the book it
        // showed before.
        bookViewHolder.itemView.setOnClickListener(new SecondaryClickActionListener(book, 2));
        bookViewHolder.titleView.setText(book.getName());
        bookViewHolder.authorView.setText(book.getAuthor());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so that the layout params of the item root are applied.
        View inflate = from.inflate(R.layout.item_library_book, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026rary_book, parent, false)");
        return new BookViewHolder(inflate);
    }

    /**
     * The list is cleared before the null check, so a null list leaves the adapter empty and then
     * throws. If list is books itself, its contents are kept as they are and the view is refreshed.
     */
    public final void setBooks(List<? extends Book> list) {
        if (list != this.books) {
            this.books.clear();
            Intrinsics.checkNotNull(list);
            this.books.addAll(list);
        }
        notifyDataSetChanged();
    }

    public BookAdapter(List<Book> list) {
        this.books = list;
    }

    public static final class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView authorView;
        public int evenColor;
        public int oddColor;

        /**
         * Constructor
         * @param view get the root view
         */
        public BookViewHolder(View view) {
            super(view);
            // update the class variables with the view holder from item_library_book
            // note: root view already holds textview for titleView and authorView
            View findViewById = view.findViewById(R.id.library_book_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.library_book_title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.library_book_author);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.library_book_author)");
            this.authorView = (TextView) findViewById2;
            // update evenColor and oddColor to different colors
            // note: total_white and very_light_gray are taken from resources
            Context context = view.getContext();
            this.evenColor = ContextCompat.getColor(context, R.color.total_white);
            this.oddColor = ContextCompat.getColor(context, R.color.very_light_gray);
        }
    }

}
