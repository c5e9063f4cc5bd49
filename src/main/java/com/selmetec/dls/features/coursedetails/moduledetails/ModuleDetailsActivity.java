package com.selmetec.dls.features.coursedetails.moduledetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmetec.iss.R;

import app.model2.Lesson;
import app.model2.Module;
import app.module.ui.CourseModulePagerAdapter;
import app.module.ui.ModuleUnitsFragment;
import ui.BaseActivity;

/**
 * One module of a course (extras "extra_course" and "extra_module_index"): its units and its
 * repository. Unit counts updated while the course is open are cached in the preferences file
 * "ModuleDetailsActivity", which the course list empties.
 */
public class ModuleDetailsActivity extends BaseActivity implements ModuleUnitsFragment.ModuleUnitsListener {

    public Lesson course;
    public int moduleIndex;
    public Module module;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_details);
        course = (Lesson) getIntent().getSerializableExtra("extra_course");
        moduleIndex = getIntent().getIntExtra("extra_module_index", 0);
        module = course.entries.get(moduleIndex);
        setTitle(module.name);

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        String[] titles = getResources().getStringArray(R.array.module_details_tabs);
        viewPager.setAdapter(new CourseModulePagerAdapter(getSupportFragmentManager(), titles, course, moduleIndex, module.id));
        tabLayout.setupWithViewPager(viewPager);
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("ModuleDetailsActivity", Context.MODE_PRIVATE);
    }

    /**
     * The module whose units are cached, or -1 when nothing is cached.
     */
    @Override
    public int getModuleId() {
        return preferences().getInt("module_id", -1);
    }

    @Override
    public String getCachedUnits() {
        return preferences().getString("cached_units", null);
    }

    @Override
    public void setCachedUnits(String cachedUnits) {
        preferences().edit().putInt("module_id", module.id).putString("cached_units", cachedUnits).apply();
    }
}
