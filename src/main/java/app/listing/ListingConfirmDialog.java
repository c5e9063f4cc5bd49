package app.listing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import app.dialog.actions.ThreadDeleteClickListener;

import com.selmetec.iss.R;

import java.util.Arrays;

import y.d_2;

/**
 * Asks the user to confirm paying for one ListingItem. The host activity must implement
 * PaymentConfirmListener.
 */
public final class ListingConfirmDialog extends DialogFragment {

    public static final int DEFAULT_CODE = 0;

    public PaymentConfirmListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = this.v;
        d_2.h(arguments);
        // The arguments must hold a ListingItem under "listing_data_extra"; any other Parcelable
        // fails the cast below.
        Parcelable parcelable = arguments.getParcelable("listing_data_extra");
        d_2.h(parcelable);
        Listing.ListingItem data = (Listing.ListingItem) parcelable;

        AlertDialog.Builder builder = new AlertDialog.Builder(s())
                .setTitle(getString(R.string.payment_confirm_title));
        String messageTemplate = getString(R.string.payment_confirm_message);
        d_2.i(messageTemplate, "getString(R.string.payment_confirm_message)");
        // The template gets the price first and the name second, for example "5" and then "Pro".
        String message = String.format(messageTemplate,
                Arrays.copyOf(new Object[]{String.valueOf(data.getPrice()), data.getName()}, 2));
        d_2.i(message, "format(format, *args)");
        AlertDialog dialog = builder.setMessage(message)
                .setPositiveButton("Confirm", new ThreadDeleteClickListener(this, data, 1))
                .setNegativeButton("Cancel", null)
                .show();
        d_2.i(dialog, "Builder(context)\n       \u2026null)\n            .show()");
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        d_2.j(context, "context");
        super.onAttach(context);
        // This throws ClassCastException if the host does not implement PaymentConfirmListener.
        this.listener = (PaymentConfirmListener) context;
    }

    @Override
    public void Y() {
        this.listener = null;
        super.Y();
    }

    public interface PaymentConfirmListener {
        void onPaymentConfirmed(String uid);
    }
}
