package com.selmetec.dls.features.user_services.learning_diary;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.selmetec.iss.R;

import app.diary.ChartPagerAdapter;
import app.diary.LearningDiary;
import ui.BaseActivity;

/**
 * The charts of one learning-diary course, given whole in the extra extra_learning_diary_course:
 * planned against actual pace, and the share of finished duties at four checkpoints.
 */
public final class LearningDiaryChartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_diary_chart);
        LearningDiary course = getIntent().getParcelableExtra("extra_learning_diary_course");
        setTitle(course != null ? course.name : getString(R.string.learning_diary_title));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ChartPagerAdapter(course != null ? course : new LearningDiary()));
    }
}
