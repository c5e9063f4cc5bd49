/*
 * Hosts a FaqCoursesFragment in the shared single-fragment layout, adding it only on first
 * creation so a restored instance is reused instead of duplicated.
 */
package com.selmetec.dls.features.learning_support.faq;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmetec.iss.R;

import ui.BaseActivity;

import faq.FaqCoursesFragment;

public final class FaqCoursesActivity extends BaseActivity {
    @Override
    public void onCreate (Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        Fragment faqCoursesFragment = fm.findFragmentById(R.id.fragment_container);

        if(faqCoursesFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            faqCoursesFragment = new FaqCoursesFragment();
            // The fragment gets an empty argument bundle, since this screen forwards nothing from
            // its intent.
            Bundle fragmentArguments = new Bundle();
            faqCoursesFragment.setArguments(fragmentArguments);

            transaction.add(R.id.fragment_container, faqCoursesFragment);
            transaction.commit();
        }
    }
}
