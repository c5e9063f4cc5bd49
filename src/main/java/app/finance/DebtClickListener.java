package app.finance;

import android.os.Bundle;
import android.view.View;

import app.model.DebtInfo;
import app.model.Debt;

import java.util.ArrayList;

/**
 * Opens the list of debts behind the total debt.
 */
public class DebtClickListener implements View.OnClickListener {
    public final FinanceFragment fragment;
    public final DebtInfo debtInfo;

    public DebtClickListener(FinanceFragment fragment, DebtInfo debtInfo) {
        this.fragment = fragment;
        this.debtInfo = debtInfo;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("arg_debts",
                debtInfo == null || debtInfo.items == null ? new ArrayList<Debt>() : debtInfo.items);
        DebtInfoDialog dialog = new DebtInfoDialog();
        dialog.setArguments(arguments);
        dialog.show(fragment.getChildFragmentManager(), "DebtInfoDialog");
    }
}
