/*
 * Lets the user pick a file for a task and drives the file section's controls from a shared state.
 * A picker result arrives in onActivityResult, which opens a stream, works out the name and MIME
 * type, stores them on the task and moves the view model's file state to UPLOAD_FILE.
 * TaskFileObserver reacts to each state change by updating the select button, upload button and
 * progress bar. The view model and task come from the activity scope, so they are shared with the
 * other task fragments.
 */
package app.task;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.calendar.ClickHandler;
import app.calendar.SecondaryClickActionListener;
import app.model2.Task;

public class TaskFileFragment extends Fragment {
    public static final int DEFAULT_REQUEST = 0;

    public TextView selectButton;
    public View uploadLayout;
    public ProgressBar progressBar;
    public TaskViewModel viewModel;
    public Task task;

    public FileState fileState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        viewModel = new ViewModelProvider(activity).get(TaskViewModel.class);
        task = viewModel.task;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a successful result is handled; a cancelled picker or any other
        // code is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            Task.UploadFile upload = new Task.UploadFile();
            try {
                // A file URI is read straight from disk, taking the name after the last slash and
                // the MIME type from the extension, which is null when the extension has no known
                // type.
                if (uri.getScheme().equals("file")) {
                    String path = uri.getPath();
                    upload.stream = new FileInputStream(path);
                    upload.name = path.substring(path.lastIndexOf('/') + 1);
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    upload.mimeType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
                } else {
                    ContentResolver contentResolver = getContext().getContentResolver();
                    if (contentResolver == null) {
                        return;
                    }
                    upload.stream = contentResolver.openInputStream(uri);
                    upload.mimeType = contentResolver.getType(uri);

                    // Content URIs give no path to parse, so the display name is queried from the
                    // provider; if the cursor is null or empty the name stays unset.
                    Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
                    if (returnCursor != null) {
                        try {
                            if (returnCursor.moveToFirst()) {
                                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                upload.name = returnCursor.getString(nameIndex);
                            }
                        } finally {
                            returnCursor.close();
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                // If the file cannot be opened nothing is stored and the file state is left as it
                // was.
                return;
            }

            // At this point, we have the file data and file info

            task.fileName = upload.name;
            // The name must be on the task before the state changes, because setValue notifies the
            // observer at once and that observer shows task.fileName.
            task.uploadFile = upload;

            viewModel.getFileState().setValue(FileState.UPLOAD_FILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_execution_file, container, false);

        selectButton = view.findViewById(R.id.txtTaskFileSelectBtn);
        uploadLayout = view.findViewById(R.id.layoutTaskFileUploadBtn);
        progressBar = view.findViewById(R.id.fileTaskProgressBar);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing after onCreateView has assigned the views means the observer finds them set;
        // getFileState creates the state on first use from the task's file name.
        viewModel.getFileState().observe(this, new TaskFileObserver(this, 0));

        selectButton.setOnClickListener(new ClickHandler(this, 3));
        uploadLayout.setOnClickListener(new SecondaryClickActionListener(this, 6));
    }
}
