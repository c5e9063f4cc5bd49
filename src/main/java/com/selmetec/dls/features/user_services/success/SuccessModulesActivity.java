package com.selmetec.dls.features.user_services.success;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import success.SuccessModulesFragment;
import ui.BaseActivity;

/**
 * Success per module of one course; the extras extra_success_course_name and extra_success_course_history_id name the course.
 */
public final class SuccessModulesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(R.string.success_modules_title);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = new SuccessModulesFragment();
            // The screen's extras become the fragment's arguments under the same keys.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
