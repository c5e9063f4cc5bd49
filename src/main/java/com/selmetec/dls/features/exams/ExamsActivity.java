package com.selmetec.dls.features.exams;

import android.os.Bundle;

import app.exams.ExamsFragment;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Exams overview: the six count buttons of ExamsFragment, each opening ExamsMainActivity.
 */
public final class ExamsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ExamsFragment())
                    .commit();
        }
    }
}
