/*
 * Handles a tap on one extend-period item in DortaFenDialog. It marks only that item as selected,
 * stores the matching price entry as the dialog's selected period, enables the confirm button and
 * fills in the price text. It expects the result it was given to be a Success holding
 * ExtendPaymentData, with a price list that lines up with the list positions.
 */
package app.courses2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.binding.UrlBuilder;
import app.dortafen.model.ExtendPaymentData;
import app.state.Result;

import com.selmetec.iss.R;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionClickListener implements AdapterView.OnItemClickListener {
    public final DortaFenDialog fragment;
    public final Result result;
    public final Button button;
    public final TextView textView;

    public PaymentOptionClickListener(DortaFenDialog fragment, Result<? extends ExtendPaymentData> result, Button button, TextView textView) {
        this.fragment = fragment;
        this.result = result;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        DortaFenDialog this$0 = fragment;
        Result<? extends ExtendPaymentData> dataResponse = result;
        Button confirmButton = button;
        TextView priceTextView = textView;

        int unsetValue = DortaFenDialog.UNSET;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        DortaFenDialog.ExtendPeriodAdapter extendPeriodAdapter = this$0.getAdapter();
        Intrinsics.checkNotNull(extendPeriodAdapter);
        int length = extendPeriodAdapter.getSelection().length;
        for (int i = 0; i < length; i++) {
            // Every flag is rewritten so that only the tapped index stays true; for example,
            // position 2 in an array of four gives false, false, true, false.
            extendPeriodAdapter.getSelection()[i] = i == position;
        }
        extendPeriodAdapter.notifyDataSetChanged();

        // Throws ClassCastException if the result is not a Success. The tapped position indexes
        // the price list directly.
        this$0.setSelectedPeriod(((ExtendPaymentData) ((Result.Success) dataResponse).data).getPrices().get(position));
        confirmButton.setEnabled(true);

        String priceFormat = this$0.getString(R.string.course_extend_payment_2);
        Intrinsics.checkNotNullExpressionValue(priceFormat, "getString(R.string.course_extend_payment_2)");

        Object[] priceArgs = new Object[]{
                this$0.getSelectedPeriod().getPrice(),
                this$0.getSelectedPeriod().getDays()
        };

        // The format string receives the price first and the days second, in that order.
        UrlBuilder.setFormattedText(priceArgs, 2, priceFormat, "format(format, *args)", priceTextView);
    }
}
