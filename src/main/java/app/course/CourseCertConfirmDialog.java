/*
 * Asks the user to confirm a certificate payment. It reads the price from its arguments, puts it
 * into a formatted message and shows Confirm and Cancel buttons. The host context must implement
 * ConfirmListener, because onAttach casts it and keeps it in listener until onDetach.
 */
package app.course;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.selmetec.iss.R;

import kotlin.jvm.internal.Intrinsics;

public final class CourseCertConfirmDialog extends DialogFragment {

    public static final int INITIAL_VALUE;

    public ConfirmListener listener;

    static {
        INITIAL_VALUE = 0;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are required, so a dialog created without the price bundle fails here.
        Intrinsics.checkNotNull(args);
        int price = args.getInt("price_extra");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.payment_confirm_title));

        String message = getString(R.string.payment_confirm_message);
        // The price and the certificate-creation label are passed as the first and second format
        // arguments of the confirmation text.
        String formatted = String.format(message, price, getString(R.string.course_certificate_creation));

        AlertDialog dialog = builder
                .setMessage(formatted)
                .setPositiveButton("Confirm", new DialogClickListener(this, 0))
                .setNegativeButton("Cancel", null)
                .show();
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ConfirmListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
