/*
 * Adapts an ArrayList of NoteCourse for a RecyclerView. onCreateViewHolder inflates one row layout
 * and binds its two text views by id lookup. onBindViewHolder fills those views from the course at
 * the given position and sets the row's click listener. The list is held by reference, so whoever
 * changes it must also notify the adapter.
 */
package app.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.course.ClickActionListener;

import com.selmetec.iss.databinding.ItemNoteCourseBinding;

import com.selmetec.iss.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each NoteCourse as its name and note count. Tapping a row hands the course to
 * ClickActionListener kind 11, which opens its notes.
 */
public final class NoteCourseAdapter extends RecyclerView.Adapter {
    /**
     * The same list the caller passed in, or a new empty one when bit 0 of the mask is set.
     */
    public final ArrayList<NoteCourse> noteCourses;

    /**
     * When bit 0 of mask is set, the passed list is replaced with a new empty one, so callers may
     * pass null with mask 1. With that bit clear, a null list throws.
     */
    public NoteCourseAdapter(ArrayList noteCourses, int mask) {
        if ((mask & 1) != 0) {
            noteCourses = new ArrayList<>();
        }
        Intrinsics.checkNotNullParameter(noteCourses, "noteCourses");
        this.noteCourses = noteCourses;
    }

    @Override
    public int getItemCount() {
        return this.noteCourses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because the RecyclerView adds the view
        // itself.
        Intrinsics.checkNotNullParameter(parent, "root");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_course, parent, false);
        // Tracks the id looked up most recently, so the exception names the first child that is
        // missing.
        int missingId = R.id.courseNameTextView;
        TextView courseNameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.courseNameTextView);
        if (courseNameTextView != null) {
            missingId = R.id.noteCountTextView;
            TextView noteCountTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.noteCountTextView);
            if (noteCountTextView != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                ItemNoteCourseBinding binding = new ItemNoteCourseBinding(layout, courseNameTextView, noteCountTextView);
                return new NoteCourseAdapter.NoteCourseViewHolder(binding);
            }
        }
        // Reached only when a child lookup failed. The message ends with that view's resource
        // name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public static final class NoteCourseViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_CODE = 0;
        /**
         * Holds the row's views so that onBindViewHolder does not repeat the id lookups.
         */
        public final ItemNoteCourseBinding binding;

        public NoteCourseViewHolder(ItemNoteCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast works because onCreateViewHolder only ever returns NoteCourseViewHolder.
        NoteCourseAdapter.NoteCourseViewHolder holder = (NoteCourseAdapter.NoteCourseViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from the RecyclerView and must be within the list's current size, which
        // holds only if changes to the list are reported to the adapter.
        Object item = this.noteCourses.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "noteCourses[position]");
        NoteCourse course = (NoteCourse) item;
        ((TextView) holder.binding.courseNameTextView).setText(course.getName());
        ((TextView) holder.binding.noteCountTextView).setText(String.valueOf(course.getNoteCount()));
        // A new listener is created on each bind and captures this position's course, so a
        // recycled row acts on its current item.
        holder.itemView.setOnClickListener(new ClickActionListener(course, 11));
    }
}
