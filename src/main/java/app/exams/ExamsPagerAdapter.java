package app.exams;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.ExamPointsResult;
import app.exams.data.ExamsResponseData;
import app.exams.model.AcceptedExam;
import app.exams.model.FailedExam;
import app.model.ExamBasicPart;
import app.model.ExamPoint;

import java.util.ArrayList;

/**
 * The two tabs of an exams pager, chosen by kind: 0 exam points (flat and two-part, from
 * courseDetails), 1 passed and accepted exams (from data). No page is shown until the data has
 * arrived.
 */
public class ExamsPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] tabTitles;
    public final int kind;
    public ExamsResponseData data;
    public ExamPointsResult courseDetails;

    public ExamsPagerAdapter(FragmentManager fragmentManager, String[] tabTitles, int kind) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        this.kind = kind;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        Fragment fragment;
        if (kind == 0) {
            if (position == 0) {
                fragment = new ExamPointsFragment();
                arguments.putParcelableArrayList("arg_exam_points", orEmpty(courseDetails.points));
            } else {
                fragment = new TwoPartsPointsFragment();
                arguments.putParcelableArrayList("arg_exam_basic_parts", orEmpty(courseDetails.basicParts));
            }
        } else if (position == 0) {
            fragment = new PassedExamsFragment();
            arguments.putParcelableArrayList("arg_exams", orEmpty(data.passedExams));
        } else {
            fragment = new AcceptedExamsFragment();
            arguments.putParcelableArrayList("arg_accepted_exams", orEmpty(data.acceptedExams));
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    private static <T extends android.os.Parcelable> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        boolean loaded = kind == 0 ? courseDetails != null : data != null;
        return loaded ? tabTitles.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt from the new data after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
