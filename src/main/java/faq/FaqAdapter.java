/*
 * RecyclerView adapter that shows Faq entries, each row displaying the course name, question and
 * answer. The view holder looks up its three TextViews once, when the row is inflated from
 * item_faq, and attaches a click listener to the whole row. onBindViewHolder only copies the text
 * of the entry at the given position. Rows come from the public faqs list, which the no-argument
 * constructor creates empty.
 */
package faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ClickDispatcher;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public final ArrayList<Faq> faqs;

    /**
     * Declared as an inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final TextView answerView;
        public final TextView courseNameView;
        public final TextView questionView;

        public FaqViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.courseNameTextView);
            this.courseNameView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.questionTextView);
            this.questionView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.answerTextView);
            this.answerView = (TextView) findViewById3;
            // The listener is set once per holder, not on each bind, so it stays attached as the
            // holder is recycled for other positions.
            itemView.setOnClickListener(new ClickDispatcher(this, 5));
        }
    }

    // The passed list is not used; bit 0 of flags selects a new empty list.
    public FaqAdapter() {
        // Delegates with flags 1, so faqs starts as a new empty list.
        this(null, 1);
    }

    public FaqAdapter(ArrayList arrayList, int i) {
        this.faqs = (i & 1) != 0 ? new ArrayList<>() : null;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq, viewGroup, false);
        return new FaqViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder faqViewHolder, int i) {
        Faq faq = this.faqs.get(i);
        Faq faq2 = faq;
        faqViewHolder.courseNameView.setText(faq2.getCourseName());
        faqViewHolder.questionView.setText(faq2.getQuestion());
        faqViewHolder.answerView.setText(faq2.getAnswer());
    }

    @Override
    public int getItemCount() {
        // Counts the backing list directly, so adding entries to faqs changes the row count.
        return this.faqs.size();
    }
}
