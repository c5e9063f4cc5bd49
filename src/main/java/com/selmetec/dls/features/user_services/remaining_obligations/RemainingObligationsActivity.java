package com.selmetec.dls.features.user_services.remaining_obligations;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import app.obligations.RemainingObligationsFragment;
import ui.BaseActivity;

/**
 * Remaining obligations per course (drawer entry); a row opens RemainingObligationActivity.
 */
public final class RemainingObligationsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(R.string.remaining_obligations_title);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = new RemainingObligationsFragment();
            // The screen's extras become the fragment's arguments under the same keys.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
