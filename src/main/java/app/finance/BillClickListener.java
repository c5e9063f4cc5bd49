/*
 * Click handler that posts a TransactionInfoRequestEvent with its transaction's account to the
 * default EventBus. FinanceFragment subscribes to that event and opens the detail dialog.
 */
package app.finance;

import android.view.View;

import app.events.TransactionInfoRequestEvent;
import app.model.Transaction;

public class BillClickListener implements View.OnClickListener {

    public final Transaction bill;

    public BillClickListener(TransactionAdapter transactionAdapter, Transaction bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new TransactionInfoRequestEvent(bill.account));
    }
}
