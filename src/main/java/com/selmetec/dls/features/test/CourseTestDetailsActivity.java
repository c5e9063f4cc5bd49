package com.selmetec.dls.features.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.coursedetails.CourseItemClickListener;
import app.model2.Lesson;
import app.model2.Module;
import app.model2.Test;
import app.remote.tasks.CourseInfoTask;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Lists the tests of a started course (JsonPregledKursa.getCoursInfo); a tap opens the test's
 * details.
 */
public class CourseTestDetailsActivity extends BaseActivity {

    public Lesson course;
    public final List<Test> tests = new ArrayList<>();
    public ArrayAdapter<Test> adapter;
    public ProgressBar progressBar;
    public TextView emptyNotice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_test_details);

        course = (Lesson) getIntent().getSerializableExtra("course");
        if (course != null) {
            setTitle(course.title);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyNotice = (TextView) findViewById(R.id.txtCourseTestsEmptyNotice);
        emptyNotice.setVisibility(View.GONE);

        ListView listView = (ListView) findViewById(R.id.listCourseTests);
        adapter = new ArrayAdapter<Test>(this, android.R.layout.simple_list_item_1, tests) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).name);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CourseItemClickListener(this, 3));

        new LoadTestsTask().execute(course);
    }

    public class LoadTestsTask extends CourseInfoTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            tests.clear();
            for (Module module : (List<Module>) result) {
                tests.addAll(module.tests);
            }
            adapter.notifyDataSetChanged();
            emptyNotice.setVisibility(tests.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public Context getContext() {
            return CourseTestDetailsActivity.this;
        }
    }
}
