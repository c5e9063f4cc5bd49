/*
 * Reacts to LiveData changes for TaskFileFragment, with kind choosing what the value means. Kind 0
 * takes a FileState, records it on the fragment and sets the select button, upload button and
 * progress bar for it. Every other kind takes the success flag of a file deletion, shows a toast
 * and moves the file state on, which the fragment's kind 0 observer then handles.
 */
package app.task;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selmetec.iss.R;

public final class TaskFileObserver implements Observer {
    public final int kind;
    public final TaskFileFragment fragment;

    public TaskFileObserver(TaskFileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                TaskFileFragment fragment = this.fragment;
                FileState fileState = (FileState) value;
                // No value yet counts as SELECT_FILE.
                if (fileState == null) {
                    fileState = FileState.SELECT_FILE;
                }
                fragment.fileState = fileState;

                // Branches follow the declaration order of FileState
                switch (fileState.ordinal()) {
                    // Case 0 offers a fresh pick with the default label and nothing to upload.
                    case 0:
                        fragment.selectButton.setEnabled(true);
                        fragment.selectButton.setText(R.string.task_file_select);
                        fragment.uploadLayout.setVisibility(View.GONE);
                        fragment.progressBar.setVisibility(View.GONE);
                        break;
                    // Case 1 shows the chosen file's name together with the upload button.
                    case 1:
                        fragment.selectButton.setEnabled(true);
                        fragment.selectButton.setText(fragment.task.fileName);
                        fragment.uploadLayout.setVisibility(View.VISIBLE);
                        fragment.progressBar.setVisibility(View.GONE);
                        break;
                    // Case 2 is a busy state: picking is disabled and only the progress bar shows,
                    // while the button label stays as it was.
                    case 2:
                        fragment.selectButton.setEnabled(false);
                        fragment.uploadLayout.setVisibility(View.GONE);
                        fragment.progressBar.setVisibility(View.VISIBLE);
                        break;
                    // Case 3 shows the file name without an upload button; an ordinal above 3
                    // changes no views.
                    case 3:
                        fragment.selectButton.setEnabled(true);
                        fragment.selectButton.setText(fragment.task.fileName);
                        fragment.uploadLayout.setVisibility(View.GONE);
                        fragment.progressBar.setVisibility(View.GONE);
                        break;
                }
                // Status 1 overrides every case, so such a task can neither pick nor upload a
                // file.
                if (fragment.task.status == 1) {
                    fragment.uploadLayout.setVisibility(View.GONE);
                    fragment.selectButton.setEnabled(false);
                }
                return;
            }
            default: {
                // Any other kind observes the result of deleting the uploaded file
                TaskFileFragment fragment = this.fragment;
                // A null or false result counts as failure; a value that is not a Boolean throws
                // ClassCastException.
                if (value != null && (Boolean) value) {
                    fragment.viewModel.getFileState().setValue(FileState.SELECT_FILE);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.task_file_deleted), Toast.LENGTH_SHORT).show();
                } else {
                    String message = fragment.getString(R.string.task_file_delete_failed) + "\nError deleting files.";
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                    // On failure the state goes to UPLOAD_FILE rather than SELECT_FILE, and
                    // task.fileName is left untouched.
                    fragment.viewModel.getFileState().setValue(FileState.UPLOAD_FILE);
                }
                return;
            }
        }
    }
}
