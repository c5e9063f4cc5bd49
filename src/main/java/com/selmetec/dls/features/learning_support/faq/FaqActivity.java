/*
 * Hosts a FaqFragment in the shared single-fragment layout and passes it the "extra_course_id" int
 * from the launching intent, defaulting to 0 when the extra is missing.
 */
package com.selmetec.dls.features.learning_support.faq;

import app.util.KeyBuilder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmetec.iss.R;

import ui.BaseActivity;

import faq.FaqFragment;

public final class FaqActivity extends BaseActivity {
    @Override
    public void onCreate (Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        Fragment faqFragment = fm.findFragmentById(R.id.fragment_container);

        // The fragment is created only when the container is empty, because after recreation the
        // fragment manager has already restored the earlier instance and adding again would stack
        // a second copy.
        if(faqFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            faqFragment = new FaqFragment();
            Bundle fragmentArguments = KeyBuilder.bundleOf("extra_course_id", getIntent().getIntExtra("extra_course_id", 0));
            faqFragment.setArguments(fragmentArguments);

            transaction.add(R.id.fragment_container, faqFragment);
            transaction.commit();
        }
    }
}
