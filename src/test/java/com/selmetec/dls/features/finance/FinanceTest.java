package com.selmetec.dls.features.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Finance: the PIN dialog, the account's totals, the period's transactions, debts and a bill's lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FinanceTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void loginAndAskFinances() {
        host.login();
        host.step("nav:drawer_main_finances");
    }

    @Test
    public void pinOpensTotalsTransactionsDebtsAndBillLines() {
        loginAndAskFinances();
        host.step("type:pinEditText=1234");
        host.step("click:okButton");
        assertEquals(FinanceActivity.class, host.current().getClass());
        // two installments of 1200, one paid; the last payment is the library fee of 2026-12-01
        assertEquals("2400.0", text("finance_total_dept"));
        assertEquals("1200.0", text("finance_amount_overdue"));
        assertEquals("2026-12-01", text("finance_last_payment_date"));
        // the last 30 days hold only the library fee
        assertTrue(host.texts().toString(), host.texts().contains("Library fee"));
        assertFalse(host.texts().contains("Payment, first installment"));

        host.step("click:finance_total_dept");
        assertTrue(host.texts().toString(), host.texts().contains("Tuition, second installment"));
        host.step("back");

        host.step("tap:T-1002");
        assertTrue(host.texts().toString(), host.texts().contains("Library card"));
    }

    @Test
    public void wrongPinStaysOnMain() {
        loginAndAskFinances();
        host.step("type:pinEditText=9999");
        host.step("click:okButton");
        assertEquals(MainActivity.class, host.current().getClass());
        assertFalse(host.started.contains(FinanceActivity.class));
    }

    private String text(String id) {
        return String.valueOf(((android.widget.TextView) host.view(id)).getText());
    }
}
