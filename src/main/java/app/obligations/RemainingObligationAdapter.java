/*
 * Lists RemainingObligation rows in a RecyclerView, each showing its course name in the same
 * single layout. Every bind also puts a fresh click listener on the row, built from the holder and
 * that row's item.
 */
package app.obligations;

import app.calendar2.DayClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RemainingObligationAdapter extends RecyclerView.Adapter {
    public final ArrayList<RemainingObligation> items;

    // Bit 0 of the mask selects a new empty list
    public RemainingObligationAdapter(ArrayList items, int defaultsMask) {
        ArrayList<RemainingObligation> list;
        // Example: a mask of 1 ignores the passed list and starts empty. A mask of 0 keeps the
        // caller's list object itself.
        if ((defaultsMask & 1) != 0) {
            list = new ArrayList<>();
        } else {
            list = items;
        }
        this.items = list;
    }

    public RemainingObligationAdapter() {
        ArrayList<RemainingObligation> list = new ArrayList<>();
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup parentView = parent;
        boolean attachToParent = false;
        // viewType is ignored, since every row uses this one layout.
        a0_2 binding = a0_2.f(inflater, parentView, attachToParent);
        return new RemainingObligationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemainingObligationViewHolder obligationHolder = (RemainingObligationViewHolder) holder;
        RemainingObligation item = this.items.get(position);
        ((TextView) obligationHolder.binding.q).setText(item.getCourse().getName());
        // Set on each bind because holders are recycled. This replaces the listener left from the
        // row's previous item, so a click always carries the item now shown.
        obligationHolder.itemView.setOnClickListener(new DayClickListener(obligationHolder, item, 4));
    }

    public static final class RemainingObligationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Matches the 0 that RecyclerView.Adapter's default getItemViewType returns, since this
         * adapter does not override it.
         */
        public static final int defaultViewType = 0;
        public final a0_2 binding;

        public RemainingObligationViewHolder(a0_2 binding) {
            super(binding.c());
            this.binding = binding;
        }
    }
}
