package finance;

import app.model.DebtInfo;

import com.selmetec.dls.features.finance.model.Bill;

/**
 * The finance screen's totals (FinansijeServis.vratiPodatke): the account's bill and its debts.
 */
public class Finances {
    public Bill bill;
    public DebtInfo debts;
}
