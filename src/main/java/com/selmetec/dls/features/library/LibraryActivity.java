package com.selmetec.dls.features.library;

import android.os.Bundle;

import app.library.LibraryFragment;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Library: pick a category, search its books, open a book to reserve it.
 */
public final class LibraryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new LibraryFragment())
                    .commit();
        }
    }
}
