package com.selmetec.dls.features.user_services.competencies;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import competence.CompetentCoursesFragment;
import ui.BaseActivity;

/**
 * Competences: the courses that carry them (drawer entry); a row opens CompetentModulesActivity.
 */
public final class CompetentCoursesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(R.string.competent_courses_title);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = new CompetentCoursesFragment();
            // The screen's extras become the fragment's arguments under the same keys.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
