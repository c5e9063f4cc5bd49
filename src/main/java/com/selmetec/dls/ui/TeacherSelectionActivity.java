/*
 * Shows the teachers passed in the launching intent in a ListView, with item clicks handed to a
 * ListItemClickHandler.
 */
package com.selmetec.dls.ui;

import app.adapter.TeacherListAdapter;
import ui.BaseActivity;
import app.calendar.ListItemClickHandler;
import app.model2.Tutor;

import android.os.Bundle;
import android.widget.ListView;

import com.selmetec.iss.R;

import java.util.ArrayList;

public class TeacherSelectionActivity extends BaseActivity {

	public final static int DEFAULT_CODE = 0;
	public TeacherListAdapter adapter;
	public ListView teacherList;
	public ArrayList<Tutor> teachers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_selection);

		Bundle extras = getIntent().getExtras(); 
		if (extras != null) {
			// The "teacher_list" extra is cast unchecked to ArrayList<Tutor>; with no extras,
			// teachers stays null and the adapter receives null.
			teachers = (ArrayList<Tutor>) extras.getSerializable("teacher_list");
		}
		
		adapter = new TeacherListAdapter(this, R.layout.activity_teacher_selection, teachers);
		teacherList = (ListView) findViewById(R.id.listTeachers);
		teacherList.setAdapter(adapter);
		teacherList.setOnItemClickListener(new ListItemClickHandler(this, 6));
	}
}
