/*
 * Displays a task's name and description, taking the task from the view model shared with the
 * hosting activity; the task must already be set there, since its fields are read without a null
 * check.
 */
package app.task;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import app.model2.Task;

public class TaskDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        TaskViewModel viewModel = new ViewModelProvider(activity).get(TaskViewModel.class);
        Task task = viewModel.task;

        View view = inflater.inflate(R.layout.fragment_task_execution_details, container, false);

        TextView txtName = view.findViewById(R.id.txtTaskDetailsName);
        // The name is parsed as HTML, so its tags render as formatting instead of showing as text.
        txtName.setText(Html.fromHtml(task.name));

        WebView webView = view.findViewById(R.id.webTaskDetailsDescription);
        // The description is loaded as an HTML page with a null base URL, so relative links and
        // images in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, task.description, "text/html; charset=utf-8", "utf-8", null);

        return view;
    }
}
