/*
 * Screen with two CountButtons that each open a list: the wall button starts EduWallListActivity
 * and the forum button starts ForumListActivity, both from this activity's context.
 */
package com.selmetec.dls.ui;

import ui.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmetec.dls.features.learning_support.eduwall.EduWallListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumListActivity;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

public class StudentCommunicationActivity extends BaseActivity {
	public CountButton eduWallButton;
	public CountButton forumButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_student_communication);

		// Nothing here calls setCount, so both buttons keep the count their layout attributes
		// give, or "0" when none is set.
		eduWallButton = (CountButton) findViewById(R.id.edu_wall_count_button);
		forumButton = (CountButton) findViewById(R.id.forum_count_button);

		eduWallButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Context context = StudentCommunicationActivity.this;
				context.startActivity(new Intent(context, EduWallListActivity.class));
			}
		});

		forumButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Context context = StudentCommunicationActivity.this;
				context.startActivity(new Intent(context, ForumListActivity.class));
			}
		});
	}
}
