/*
 * Shows and submits the free-text answer to a task. onCreateView reads the task from the
 * activity-scoped TaskViewModel, fills the answer box and locks it when the task's status is 1.
 * The save button copies the box into the task, shows progress, starts a submit request unless one
 * is already pending for the same task, and observes its result.
 */
package app.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import app.model2.Task;
import app.observers.SwitchObserver;

public class TaskAnswerFragment extends Fragment implements View.OnClickListener {
    public Task task;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        TaskViewModel viewModel = new ViewModelProvider(activity).get(TaskViewModel.class);
        task = viewModel.task;

        View view = inflater.inflate(R.layout.fragment_task_execution_answer, container, false);

        progressBar = view.findViewById(R.id.progressBar);

        EditText editTextAnswerContent = view.findViewById(R.id.editTaskAnswerContent);
        editTextAnswerContent.setText(task.answer);
        editTextAnswerContent.setEnabled(task.status != 1);

        View saveButton = view.findViewById(R.id.layoutTaskAnswerSaveBtn);
        saveButton.setOnClickListener(this);

        // Status 1 makes the answer read-only: the save button is hidden and the box disabled.
        if (task.status == 1) {
            saveButton.setVisibility(View.GONE);
            editTextAnswerContent.setEnabled(false);
        } else {
            saveButton.setVisibility(View.VISIBLE);
            editTextAnswerContent.setEnabled(true);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutTaskAnswerSaveBtn) {
            if (getView() != null) {
                EditText editTextAnswerContent = getView().findViewById(R.id.editTaskAnswerContent);
                task.answer = editTextAnswerContent.getText().toString();
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // When getView() is null, an empty answer is submitted.
                task.answer = "";
            }

            // This view model is scoped to the fragment, not to the activity as in onCreateView,
            // so its task and answerResult start unset and are cleared with this fragment.
            TaskViewModel viewModel = new ViewModelProvider(this).get(TaskViewModel.class);
            Task task = this.task;
            // Submit only once per task, later clicks reuse the pending result
            if (viewModel.answerResult == null || !task.equals(viewModel.task)) {
                viewModel.task = task;
                viewModel.answerResult = new MutableLiveData<>();
                viewModel.new SubmitAnswerAsyncTask().execute(new Task[]{task});
            }
            // Dropping earlier observers first keeps repeated clicks from stacking several
            // observers on the same result.
            viewModel.answerResult.removeObservers(this);
            viewModel.answerResult.observe(this, new SwitchObserver(this, 13));
        }
    }
}
