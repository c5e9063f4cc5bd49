package com.selmetec.dls.features.materials;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.materials.MaterialCoursesFragment;
import app.materials.MaterialCoursesViewModel;
import ui.BaseActivity;

/**
 * Lecture materials (drawer "drawer_main_materials"): the student's courses by semester; a course
 * opens its material categories, a lecture opens its file.
 */
public class MaterialMainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ProgressBar progressBar;
    public MaterialCoursesViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_main);
        setTitle(R.string.material_title);
        progressBar = findViewById(R.id.progressBar);

        viewModel = new ViewModelProvider(this).get(MaterialCoursesViewModel.class);
        viewModel.coursesData.observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            if (result.data == null) {
                Toast.makeText(this, result.code + " " + result.message, Toast.LENGTH_SHORT).show();
            } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                Bundle args = new Bundle();
                args.putParcelableArrayList("arg_course", new ArrayList<>(result.data.courses));
                args.putString("arg_title", getString(R.string.material_title));
                MaterialCoursesFragment fragment = new MaterialCoursesFragment();
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        });
        // The courses are loaded once per view model; a rotation shows the loaded ones again.
        if (viewModel.coursesData.getValue() == null) {
            progressBar.setVisibility(View.VISIBLE);
            ((ExecutorService) viewModel.executorService.getValue()).execute(viewModel::loadCourses);
        }
    }
}
