package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.model2.Question;

import ui.TestItemFragment;

/**
 * Pages through a test's questions (or its corrected answers), one TestItemFragment a page.
 */
public class ResultsPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Question> questions;

    public ResultsPagerAdapter(FragmentManager fragmentManager, List<Question> questions) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        TestItemFragment fragment = new TestItemFragment();
        fragment.position = position;
        fragment.count = questions.size();
        fragment.item = questions.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
