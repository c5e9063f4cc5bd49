package app.courses2;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.calendar.ClickDispatcher;
import app.dortafen.model.ExtendPaymentData;
import app.state.Result;

/**
 * Shows the paid extension periods in DortaFenDialog. A period click selects it
 * (PaymentOptionClickListener); the extend button (ClickDispatcher kind 17) sends the course with
 * the selected period.
 */
public final class ExtendDialogObserver implements Observer<Result<ExtendPaymentData>> {
    public final TextView messageTextView;
    public final DortaFenDialog dialog;
    public final ListView periodListView;
    public final Button extendButton;

    public ExtendDialogObserver(TextView messageTextView, DortaFenDialog dialog, ListView periodListView, Button extendButton) {
        this.messageTextView = messageTextView;
        this.dialog = dialog;
        this.periodListView = periodListView;
        this.extendButton = extendButton;
    }

    @Override
    public void onChanged(Result<ExtendPaymentData> result) {
        if (result instanceof Result.Error) {
            messageTextView.setText(((Result.Error) result).getLocalizedMessage(messageTextView.getContext()));
        } else if (result instanceof Result.Success) {
            ExtendPaymentData data = ((Result.Success<ExtendPaymentData>) result).data;
            // The server decides: a course that can't be extended shows the reason only.
            if (!data.getCanExtend()) {
                messageTextView.setText(data.getForbiddenReason());
                return;
            }
            DortaFenDialog.ExtendPeriodAdapter adapter = dialog.getAdapter();
            adapter.setPeriods(data.getPrices());
            adapter.selection = new boolean[data.getPrices().size()];
            adapter.notifyDataSetChanged();
            periodListView.setOnItemClickListener(new PaymentOptionClickListener(dialog, result, extendButton, messageTextView));
            extendButton.setOnClickListener(new ClickDispatcher(dialog, 17));
        }
    }
}
