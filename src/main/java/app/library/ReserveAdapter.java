package app.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.SecondaryClickActionListener;

import com.selmetec.iss.R;

import library.LocationCopies;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * <h1>ReserveAdapter class</h1>
 * <p>
 * This class is RecyclerView Adapter that acts as content bridge between
 * {@link BookDetailFragment} and {@link app.library.ReserveAdapter.ReserveViewHolder}
 * to inflate content (LocationCopies is a class representing
 * a book place inside one library location) and inflate layout (item_library_reserve).
 * Purpose of the view holder is to obtain the root view and save it to memory for faster rendering
 */

public final class ReserveAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list instance the caller passed, and it is never replaced here. If the list
     * changes later, the adapter shows the change only after it is notified.
     */
    public final List<LocationCopies> reserves;

    /**
     * Because this is a non-static inner class, every holder keeps a reference to its adapter.
     */
    public final class ReserveViewHolder extends RecyclerView.ViewHolder {
        public TextView locationView;
        public Button reserveButton;
        public int evenColor;
        public int oddColor;

        /**
         * Constructor
         * @param view get the root view
         */
        public ReserveViewHolder(View view) {
            super(view);
            // update the class variables with the view holder from item_library_reserve
            // note: root view already holds the views for locationView and reserveButton
            View findViewById = view.findViewById(R.id.library_reserve_location);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026library_reserve_location)");
            this.locationView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.library_reserve_reserve);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026.library_reserve_reserve)");
            this.reserveButton = (Button) findViewById2;
            // update evenColor and oddColor to different colors
            // note: total_white and very_light_gray are taken from resources
            Context context = view.getContext();
            this.evenColor = ContextCompat.getColor(context, R.color.total_white);
            this.oddColor = ContextCompat.getColor(context, R.color.very_light_gray);
        }
    }

    @Override
    public int getItemCount() {
        return this.reserves.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReserveViewHolder reserveViewHolder = (ReserveViewHolder) holder;
        Intrinsics.checkNotNullParameter(reserveViewHolder, "holder");
        LocationCopies locationCopies = this.reserves.get(i);
        View view = reserveViewHolder.itemView;
        // Both branches always set a color because holders are recycled. Without this, a reused
        // row would keep the stripe of its previous position. Position 0 gets evenColor and
        // position 1 gets oddColor.
        if (i % 2 == 0) {
            view.setBackgroundColor(reserveViewHolder.evenColor);
        } else {
            view.setBackgroundColor(reserveViewHolder.oddColor);
        }
        reserveViewHolder.locationView.setText(locationCopies.getSummary());
        // The listener is rebound on every bind so that a recycled row's button acts on the copies
        // it now shows, not on the earlier ones.
        reserveViewHolder.reserveButton.setOnClickListener(new SecondaryClickActionListener(locationCopies, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // passed only so that the item root's layout params take effect.
        View inflate = from.inflate(R.layout.item_library_reserve, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026y_reserve, parent, false)");
        return new ReserveViewHolder(inflate);
    }

    public ReserveAdapter(List<LocationCopies> list) {
        this.reserves = list;
    }
}
