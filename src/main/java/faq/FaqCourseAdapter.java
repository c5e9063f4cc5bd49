/*
 * RecyclerView adapter that lists FaqCourse entries by name from its public faqCourses list.
 * onCreateViewHolder inflates item_faq_course and wraps its root and nameTextView in a
 * FaqCourseItemBinding, throwing a NullPointerException that names the ID if the text view is
 * missing. onBindViewHolder writes the course name and installs a click listener built from that
 * course, so a tap carries whichever course the row currently shows.
 */
package faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.calendar.ClickActionListener;

import com.selmetec.iss.R;

import java.util.ArrayList;

import layouts.FaqCourseItemBinding;

public final class FaqCourseAdapter extends RecyclerView.Adapter<FaqCourseAdapter.FaqCourseViewHolder> {

    public final ArrayList<FaqCourse> faqCourses;

    public static final class FaqCourseViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultValue = 0;

        public final FaqCourseItemBinding binding;

        public FaqCourseViewHolder(FaqCourseItemBinding itemBinding) {
            // The binding's root becomes the holder's itemView, which onBindViewHolder later uses
            // to install the click listener.
            super((ConstraintLayout) itemBinding.root);
            this.binding = itemBinding;
        }
    }

    // The passed list is not used; bit 0 of flags selects a new empty list.
    public FaqCourseAdapter() {
        // Flags 1 means faqCourses starts as a new empty list.
        this(null, 1);
    }

    public FaqCourseAdapter(ArrayList arrayList, int i2) {
        this.faqCourses = (i2 & 1) != 0 ? new ArrayList<>() : null;
    }

    @Override
    public FaqCourseViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i2) {
        View views2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq_course, viewGroup, false);
        int i3 = R.id.nameTextView;
        final TextView textView = (TextView) ViewBindings.findChildViewById(views2, R.id.nameTextView);
        if (textView != null) {
            return new FaqCourseViewHolder(new FaqCourseItemBinding((ConstraintLayout) views2, textView));
        }
        final String str = "Missing required view with ID: ";
        // The message names the missing view, here the full resource name of nameTextView.
        final String str2 = str.concat(views2.getResources().getResourceName(i3));
        final NullPointerException nullPointerException = new NullPointerException(str2);
        throw nullPointerException;
    }

    @Override
    public void onBindViewHolder(FaqCourseViewHolder faqCourseViewHolder, int i2) {
        final FaqCourse faqCourse = (FaqCourse) faqCourses.get(i2);
        ((TextView) faqCourseViewHolder.binding.nameTextView).setText(faqCourse.getName());
        // Set on every bind rather than once per holder, because the listener captures this
        // specific FaqCourse and a recycled row must carry its new course.
        faqCourseViewHolder.itemView.setOnClickListener(new ClickActionListener(faqCourse, 2));
    }

    @Override
    public int getItemCount() {
        return faqCourses.size();
    }
}
