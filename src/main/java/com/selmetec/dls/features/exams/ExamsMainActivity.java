package com.selmetec.dls.features.exams;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.exams.ExamPointsPagerFragment;
import app.exams.ExamRegistrationFragment;
import app.exams.ExamScheduleFragment;
import app.exams.FailedExamsFragment;
import app.exams.PassedExamsPagerFragment;
import app.exams.ScheduleFragment;

import com.google.android.material.navigation.NavigationView;
import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * The exam screens behind one navigation menu: registration, exam dates, examination schedule,
 * passed exams, points and failed exams. The extras pick the screen and the checked menu item.
 */
public final class ExamsMainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int REQUEST_CODE = 0;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        int checkedItemId = getIntent().getIntExtra("extra_checked_item_id", R.id.menu_exam_application);
        if (checkedItemId == 0) {
            checkedItemId = R.id.menu_exam_application;
        }
        navigationView.setCheckedItem(checkedItemId);
        if (savedInstanceState == null) {
            showScreen(checkedItemId);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        showScreen(item.getItemId());
        drawerLayout.closeDrawers();
        return true;
    }

    /** Replaces the shown exam screen with the one of the given menu item. */
    public void showScreen(int menuItemId) {
        Fragment fragment;
        String tag;
        if (menuItemId == R.id.menu_exam_schedule) {
            fragment = new ExamScheduleFragment();
            tag = ExamScheduleFragment.TAG;
        } else if (menuItemId == R.id.menu_examination_schedule) {
            fragment = new ScheduleFragment();
            tag = ScheduleFragment.TAG;
        } else if (menuItemId == R.id.menu_passed_exams) {
            fragment = new PassedExamsPagerFragment();
            tag = PassedExamsPagerFragment.TAG;
        } else if (menuItemId == R.id.menu_points_from_exams) {
            fragment = new ExamPointsPagerFragment();
            tag = ExamPointsPagerFragment.TAG;
        } else if (menuItemId == R.id.menu_failed_exams) {
            fragment = new FailedExamsFragment();
            tag = FailedExamsFragment.TAG;
        } else {
            fragment = new ExamRegistrationFragment();
            tag = ExamRegistrationFragment.TAG;
        }
        navigationView.setCheckedItem(menuItemId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commit();
    }
}
