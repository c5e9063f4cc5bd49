package com.selmetec.dls.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.course.ClickActionListener;

import com.selmetec.iss.R;
import com.squareup.picasso.Picasso;

import ui.BaseActivity;

/**
 * Shows one image (extra "url") over the whole screen with its description (extra
 * "description"); tapping the image hides or shows the description bar.
 */
public class FullscreenImageActivity extends BaseActivity {

    public ImageView imageView;
    public View controlsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);

        imageView = findViewById(R.id.imgFullscreenImage);
        controlsView = findViewById(R.id.layoutFullscreenImageControls);
        TextView descriptionView = findViewById(R.id.txtFullscreenImageDescription);
        descriptionView.setText(getIntent().getStringExtra("description"));

        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            Picasso.with(this).load(url).into(imageView);
        }
        // Kinds outside those that ClickActionListener lists toggle this screen's controls.
        imageView.setOnClickListener(new ClickActionListener(this, 13));
    }
}
