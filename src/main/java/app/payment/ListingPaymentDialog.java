package app.payment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.base.ApiCallback;
import app.base.WebApiManager;
import app.observers.ConfirmAnswerListener;

import com.selmetec.iss.R;

import payment.PaymentUrl;

/**
 * Offers to pay for an order (a listing, a certificate, a course extension). When payment is
 * allowed, "Pay now" asks the server for the payment page (getPaymentUrl) and opens it in the
 * browser; the payment itself happens on that outside page.
 */
public class ListingPaymentDialog extends DialogFragment {

    public static ListingPaymentDialog newInstance(String message, boolean paymentAllowed, String name, int price, int days) {
        Bundle bundle = new Bundle();
        bundle.putString("message_extra", message);
        bundle.putBoolean("payment_allowed_extra", paymentAllowed);
        bundle.putString("name_extra", name);
        bundle.putInt("price_extra", price);
        bundle.putInt("price_days", days);
        ListingPaymentDialog dialog = new ListingPaymentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        final String name = arguments.getString("name_extra");
        final int price = arguments.getInt("price_extra");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setMessage(arguments.getString("message_extra"))
                .setNegativeButton(R.string.payment_close, new ConfirmAnswerListener(this, 1));
        if (arguments.getBoolean("payment_allowed_extra")) {
            final Context context = requireContext().getApplicationContext();
            builder.setPositiveButton(R.string.payment_pay_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPaymentPage(context, name, price);
                }
            });
        }
        return builder.create();
    }

    /** Asks the server for the payment page of this order and opens it. */
    public static void requestPaymentPage(final Context context, String name, int price) {
        WebApiManager manager = WebApiManager.getInstance(context);
        manager.getWebApi().getPaymentUrl("PlacanjeServis.getPaymentUrl", "", manager.getSavedKey(), 1, name, price)
                .enqueue(new ApiCallback<PaymentUrl>(context) {
                    @Override
                    public void onSuccess(PaymentUrl paymentUrl) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl.url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException | NullPointerException e) {
                            Toast.makeText(context, R.string.error_message_no_app, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void showError(int statusCode, String message, Throwable cause) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
