package com.selmetec.dls.features.assigment_execution;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

import app.base.WebApiManager;
import app.model2.Assignment;
import app.observers.AssignmentAnswerFragment;
import app.observers.AssignmentDetailsFragment;
import app.observers.AssignmentExecutionViewModel;
import app.observers.AssignmentFileFragment;
import app.observers.ConfirmAnswerListener;
import app.observers.DismissDialogListener;
import app.observers.FetchAssignmentDataRunnable;
import app.repository.StatisticsNewRepository;
import app.state.Result;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Works on one assignment (AssignmentServis.vratiAssignment): its text, the answer and the answer
 * file, each on its own page. The pages read the loaded assignment from this activity's intent.
 */
public class AssignmentExecutionActivity extends BaseActivity {

    public Assignment assignment;
    public ProgressBar progressBar;
    public AssignmentExecutionViewModel assignmentViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_execution);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        assignment = (Assignment) getIntent().getSerializableExtra("assignment");

        assignmentViewModel = new ViewModelProvider(this, new AssignmentExecutionViewModel.AssignmentExecutionViewModelFactory(
                StatisticsNewRepository.getInstance(WebApiManager.getInstance(this)), app.executor))
                .get(AssignmentExecutionViewModel.class);
        assignmentViewModel.assignmentDataLiveData.observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            if (result instanceof Result.Success) {
                showAssignment(((Result.Success<JSONObject>) result).data);
            } else {
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        });
        // A recreated screen gets the loaded data back from the view model.
        if (assignmentViewModel.assignmentDataLiveData.getValue() == null) {
            progressBar.setVisibility(View.VISIBLE);
            assignmentViewModel.executor.execute(new FetchAssignmentDataRunnable(assignmentViewModel, assignment.id));
        }
    }

    /**
     * Copies the assignment's fields into the intent, where the pages read them, and shows the
     * pages.
     */
    public final void showAssignment(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        JSONObject data = result != null ? result.optJSONObject("istorija_assignment") : null;
        if (data == null) {
            data = new JSONObject();
        }
        assignment.name = data.optString("naziv", assignment.name != null ? assignment.name : "");
        assignment.details = data.optString("opis", "");
        assignment.notes = data.optString("odgovor", "");
        String fileName = data.optString("nazivFajla", "");
        getIntent().putExtra("assignment", assignment);
        getIntent().putExtra("assignmentId", assignment.id);
        getIntent().putExtra("assignmentName", assignment.name);
        getIntent().putExtra("assignmentDescription", assignment.details);
        getIntent().putExtra("assignmentAnswer", assignment.notes);
        // The answer and file pages lock at assignmentStatus 0; the server's status is 0 while the
        // assignment is still open (1 once sent), so an open one passes 1.
        getIntent().putExtra("assignmentStatus", data.optInt("status", 0) == 0 ? 1 : 0);
        getIntent().putExtra("assignmentFileName", fileName);
        getIntent().putExtra("assignmentFilePath", data.optString("putanjaFajla", ""));
        getIntent().putExtra("assignmentFileUpload", !fileName.isEmpty());
        setTitle(assignment.name);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // All three pages stay alive, so the answer field can be read from any page.
        pager.setOffscreenPageLimit(2);
        final String[] titles = {getString(R.string.assignment_page_details), getString(R.string.assignment_page_answer),
                getString(R.string.assignment_page_file)};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new AssignmentDetailsFragment();
                    case 1:
                        return new AssignmentAnswerFragment();
                    default:
                        return new AssignmentFileFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.assignment_execution, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_assignment_execution_send) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.assignment_confirm_send));
            builder.setPositiveButton(getString(R.string.yes), new ConfirmAnswerListener(this, 0));
            builder.setNegativeButton(getString(R.string.no), DismissDialogListener.INSTANCE);
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
