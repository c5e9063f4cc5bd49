package com.selmetec.dls.features.user_services.competencies;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import competence.ModulesFragment;
import ui.BaseActivity;

/**
 * The modules of one competent course; the extra extra_competent_course_id names the course.
 */
public final class CompetentModulesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(R.string.competent_modules_title);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = new ModulesFragment();
            // The screen's extras become the fragment's arguments under the same keys.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
