/*
 * Shows a dashboard of six count buttons and, on a tap, opens ExamsMainActivity with extras naming
 * the fragment tag to show and the menu item to mark checked. onViewCreated must run before any
 * click arrives, because it looks up the buttons and makes this fragment the one listener for all
 * of them. onClick then maps the tapped view id to a tag and menu id pair and starts the activity.
 */
package app.exams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;

import com.selmetec.dls.features.exams.ExamsMainActivity;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

/**
 * UI Controller representing Exams.
 */
public class ExamsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * In onClick this is only the starting value; every matched case overwrites it and unmatched
     * ids return before it is used.
     */
    public static final int NONE = 0;

    /**
     * These buttons stay null until onViewCreated has found them in the inflated layout.
     */
    public CountButton applicationButton;
    public CountButton datesButton;
    public CountButton scheduleButton;
    public CountButton passedButton;
    public CountButton pointsButton;
    public CountButton notPassedButton;

    @Override public int getLayoutId() {
        return R.layout.fragment_exams;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        applicationButton = (CountButton) view.findViewById(
            R.id.exams_exam_application_count_button);
        datesButton = (CountButton) view.findViewById(
            R.id.exams_exam_dates_count_button);
        scheduleButton = (CountButton) view.findViewById(
            R.id.exams_exam_schedule_count_button);
        passedButton = (CountButton) view.findViewById(
            R.id.exams_exam_passed_count_button);
        pointsButton = (CountButton) view.findViewById(
            R.id.exams_exam_points_count_button);
        notPassedButton = (CountButton) view.findViewById(
            R.id.exams_exam_not_passed_count_button);

        // All six buttons share this fragment as their listener, so onClick tells them apart by
        // view id alone.
        applicationButton. setOnClickListener(this);
        datesButton.       setOnClickListener(this);
        scheduleButton.    setOnClickListener(this);
        passedButton.      setOnClickListener(this);
        pointsButton.      setOnClickListener(this);
        notPassedButton.   setOnClickListener(this);
    }

    @Override public void onClick(View v) {

        String fragmentTag    = null;
        int    checkedItemId  = NONE;
        int    requestCode    = ExamsMainActivity.REQUEST_CODE;

        // Each button id selects a fragment tag and a menu item. For example, a tap on the passed
        // button yields PassedExamsPagerFragment.TAG and R.id.menu_passed_exams. The dates button
        // leads to ExamScheduleFragment, and the schedule button leads to ScheduleFragment.
        switch (v.getId()) {
            case R.id.exams_exam_application_count_button:
                fragmentTag   = ExamRegistrationFragment.TAG;
                checkedItemId = R.id.menu_exam_application;
                break;
            case R.id.exams_exam_dates_count_button:
                fragmentTag   = ExamScheduleFragment.TAG;
                checkedItemId = R.id.menu_exam_schedule;
                break;
            case R.id.exams_exam_schedule_count_button:
                fragmentTag   = ScheduleFragment.TAG;
                checkedItemId = R.id.menu_examination_schedule;
                break;
            case R.id.exams_exam_passed_count_button:
                fragmentTag   = PassedExamsPagerFragment.TAG;
                checkedItemId = R.id.menu_passed_exams;
                break;
            case R.id.exams_exam_points_count_button:
                fragmentTag   = ExamPointsPagerFragment.TAG;
                checkedItemId = R.id.menu_points_from_exams;
                break;
            case R.id.exams_exam_not_passed_count_button:
                fragmentTag   = FailedExamsFragment.TAG;
                checkedItemId = R.id.menu_failed_exams;
                break;
            default:
                // An id not listed above starts no activity.
                return;
        }

        Context context = getContext();

        // The extra keys are string literals here, so any code that reads them must use exactly
        // the same names.
        Intent intent   = new Intent(context, ExamsMainActivity.class);
               intent.putExtra("extra_fragment_tag", fragmentTag);
               intent.putExtra("extra_checked_item_id", checkedItemId);

        context.startActivity(intent);
    }
}
