package com.selmetec.dls.features.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model2.Task;
import app.observers.DismissDialogListener;
import app.observers.MultiActionDialogListener;
import app.task.TaskAnswerFragment;
import app.task.TaskDetailsFragment;
import app.task.TaskFileFragment;
import app.task.TaskViewModel;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Works on one task (TaskServis.vratiTask): its text, the answer (saved as a draft or sent) and the
 * answer file, each on its own page.
 */
public class TaskExecutionActivity extends BaseActivity {

    public Task task;
    public ProgressBar progressBar;
    public TaskViewModel taskViewModel;

    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, TaskExecutionActivity.class);
        intent.putExtra("task", task);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_execution);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The fragments read the task from this activity's view model.
        taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
        if (taskViewModel.task == null) {
            taskViewModel.task = (Task) getIntent().getSerializableExtra("task");
        }
        task = taskViewModel.task;

        if (task.loaded) {
            showPages();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            taskViewModel.loadResult = new MutableLiveData<>();
            taskViewModel.new LoadTaskAsyncTask().execute(new Task[]{task});
            taskViewModel.loadResult.observe(this, loaded -> {
                progressBar.setVisibility(View.GONE);
                taskViewModel.task = loaded;
                task = loaded;
                setTitle(loaded.name);
                showPages();
            });
        }
    }

    public final void showPages() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // All three pages stay alive, so the answer field can be read from any page.
        pager.setOffscreenPageLimit(2);
        final String[] titles = {getString(R.string.task_page_details), getString(R.string.task_page_answer),
                getString(R.string.task_page_file)};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TaskDetailsFragment();
                    case 1:
                        return new TaskAnswerFragment();
                    default:
                        return new TaskFileFragment();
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
        getMenuInflater().inflate(R.menu.task_execution, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_execution_send) {
            // A sent task can't be changed any more.
            if (task.loaded && task.status != 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.app_name));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage(getString(R.string.task_confirm_send));
                builder.setPositiveButton(getString(R.string.yes), new MultiActionDialogListener(this, 3));
                builder.setNegativeButton(getString(R.string.no), DismissDialogListener.INSTANCE);
                builder.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
