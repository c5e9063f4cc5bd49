/*
 * Screen offering live classes or the TelleZo archive: the live class button goes through
 * LiveClassSessionsActivity.launch, the other starts TelleZoActivity directly, and the live class
 * count comes from the launching intent.
 */
package com.selmetec.dls.ui;

import ui.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmetec.dls.features.tellezo.TelleZoActivity;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

public class VideoSelectionActivity extends BaseActivity {
	public CountButton liveClassButton;
	public CountButton telleZoButton;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_selection);

		liveClassButton = (CountButton) findViewById(R.id.live_class_count_button);
		telleZoButton = (CountButton) findViewById(R.id.video_archive_count_button);

		liveClassButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				LiveClassSessionsActivity.launch(VideoSelectionActivity.this);
			}
		});

		telleZoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Context context = VideoSelectionActivity.this;
				context.startActivity(new Intent(context, TelleZoActivity.class));
			}
		});

		// A missing "lastLiveClassCount" extra defaults to 0, so the button then shows "0".
		int liveClassCount = getIntent().getIntExtra("lastLiveClassCount", 0);
		liveClassButton.setCount(liveClassCount);
	}

}
