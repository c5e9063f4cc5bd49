package com.selmetec.dls.features.homework;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import app.homework.HomeworkCommentsFragment;
import ui.BaseActivity;

/**
 * The comments of one homework (extras "arg_homework_uid" and "arg_comments"), and a new comment with an optional file.
 */
public class HomeworkCommentsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        setTitle(R.string.homework_comments_title);
        // Only the first creation adds the fragment; after a rotation the manager restores it.
        if (savedInstanceState == null) {
            Fragment fragment = new HomeworkCommentsFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
