package com.selmetec.dls.features.finance.model;

import java.util.Locale;

/**
 * Totals of the student's account.
 */
public class Bill {
    public double totalBilling;
    public double totalPaid;
    public double forPayment;
    public double lastIncome;
    /** Date and time of the last payment as the server sends it, e.g. "2024-03-01 10:15:00". */
    public String lastIncomeDate;
    public double averageInstallment;

    public String paidOut() {
        return String.format(Locale.getDefault(), "%.2f", totalPaid);
    }

    /** The date part of the last payment's time, or an empty text when there was none. */
    public String lastPaymentDate() {
        if (lastIncomeDate == null) {
            return "";
        }
        return lastIncomeDate.length() > 10 ? lastIncomeDate.substring(0, 10) : lastIncomeDate;
    }
}
