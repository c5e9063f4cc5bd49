package com.selmetec.dls.features.medalofhonor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * The school's code of conduct, shown after login to a user who has not accepted it yet.
 * Accepting it goes on to the main screen.
 */
public final class MedalOfHonorActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_of_honor);
        Button acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(MedalOfHonorActivity.this);
                finish();
            }
        });
    }
}
