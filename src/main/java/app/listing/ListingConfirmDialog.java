/*
 * Shows a confirmation alert for one ListingItem taken from the fragment arguments, with the
 * item's price and name formatted into a string resource. The positive button is handled by
 * ThreadDeleteClickListener, given this fragment, the item and kind 1; Cancel has no listener and
 * only dismisses. The host activity must implement PaymentConfirmListener, which onAttach stores
 * and onDetach clears.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class ListingConfirmDialog extends DialogFragment {

    public static final int DEFAULT_CODE = 0;

    public PaymentConfirmListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Both the arguments and the item stored under listing_data_extra are required. Building
        // this dialog without them throws.
        Intrinsics.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("listing_data_extra");
        Intrinsics.checkNotNull(parcelable);
        Listing.ListingItem data = (Listing.ListingItem) parcelable;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.payment_confirm_title));
        String messageTemplate = getString(R.string.payment_confirm_message);
        Intrinsics.checkNotNullExpressionValue(messageTemplate, "getString(R.string.payment_confirm_message)");
        // The template receives the price as a string first and the name second, so its
        // placeholders must follow that order. For example, price 5 and name X fill the first
        // placeholder with "5" and the second with "X".
        String message = String.format(messageTemplate,
                Arrays.copyOf(new Object[]{String.valueOf(data.getPrice()), data.getName()}, 2));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        AlertDialog dialog = builder.setMessage(message)
                .setPositiveButton("Confirm", new ThreadDeleteClickListener(this, data, 1))
                .setNegativeButton("Cancel", null)
                .show();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context)\n       \u2026null)\n            .show()");
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Casts the host. Attaching to a Context that does not implement PaymentConfirmListener
        // throws ClassCastException.
        this.listener = (PaymentConfirmListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the detached host. Any reader of listener
        // must allow for null.
        this.listener = null;
        super.onDetach();
    }

    public interface PaymentConfirmListener {
        void onPaymentConfirmed(String uid);
    }
}
