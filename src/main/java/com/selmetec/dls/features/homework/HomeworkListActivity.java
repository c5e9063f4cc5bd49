package com.selmetec.dls.features.homework;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import app.homework.HomeworkListFragment;
import ui.BaseActivity;

/**
 * Homework list (main grid, id 108): the homework of a chosen period; a row opens HomeworkActivity.
 */
public class HomeworkListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        setTitle(R.string.homework_title);
        // Only the first creation adds the fragment; after a rotation the manager restores it.
        if (savedInstanceState == null) {
            Fragment fragment = new HomeworkListFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
