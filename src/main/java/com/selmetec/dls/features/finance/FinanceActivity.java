package com.selmetec.dls.features.finance;

import android.os.Bundle;

import app.finance.FinanceFragment;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Finance: account totals, transactions of a period, debts and the lines of a bill.
 */
public final class FinanceActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new FinanceFragment())
                    .commit();
        }
    }
}
