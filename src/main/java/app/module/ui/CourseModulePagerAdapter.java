package app.module.ui;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.m_2;

import app.model2.Lesson;

import y.d_2;

public final class CourseModulePagerAdapter extends f0_2 {
    public final String[] titles;
    public final Lesson module;
    public final int moduleIndex;
    public final int courseId;

    public CourseModulePagerAdapter(final a0_2 fm, String[] titles, Lesson module, int moduleIndex, int courseId) {
        super(fm);
        d_2.h(fm);
        this.titles = titles;
        this.module = module;
        this.moduleIndex = moduleIndex;
        this.courseId = courseId;
    }

    @Override
    public m_2 m(final int position) {
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_course", module);
            bundle.putInt("extra_module_index", moduleIndex);
            m_2 fragment = new ModuleUnitsFragment();
            fragment.y0(bundle);
            return fragment;
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("arg_course_history_id", module.duration);
            bundle.putInt("arg_module_id", courseId);
            m_2 fragment = new ModuleHistoryFragment();
            fragment.y0(bundle);
            return fragment;
        }
        return new m_2();
    }

    @Override
    public int c() {
        return titles.length;
    }

    @Override
    public CharSequence e(final int position) {
        return titles[position];
    }
}
