package com.selmetec.dls.ui;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.calendar.ClickDispatcher;
import app.course.ui.ItemClickHandler;
import app.finance2.FinanceClickHandler;

import com.selmetec.iss.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.BaseActivity;

/**
 * Picks a file from the device storage. Tapping a folder opens it, the up button opens the parent
 * folder, and tapping a file (or the select button) returns its path as the result intent's
 * action with RESULT_OK.
 */
public class FileBrowserActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /** The folder shown. */
    public CharSequence currentPath;

    /** The path that is returned. */
    public CharSequence selectedPath;

    public ListView listView;
    public TextView pathView;
    public final List<String> entries = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);

        pathView = findViewById(R.id.txtFileBrowserPath);
        listView = findViewById(R.id.listFileBrowser);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries);
        listView.setAdapter(adapter);
        // Any kind other than 0 and 1 is the file browser's case.
        listView.setOnItemClickListener(new ItemClickHandler(this, 2));
        ((Button) findViewById(R.id.btnFileBrowserUp)).setOnClickListener(new ClickDispatcher(this, 16));
        // Any kind outside 0 to 10 is the file browser's select case.
        ((Button) findViewById(R.id.btnFileBrowserSelect)).setOnClickListener(new FinanceClickHandler(this, 11));

        String start = savedInstanceState != null ? savedInstanceState.getString("current_path") : null;
        if (start == null) {
            start = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        openDirectory(start, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentPath != null) {
            outState.putString("current_path", currentPath.toString());
        }
    }

    /**
     * Lists the folder's entries, folders first, each as its full path. selectPath also makes
     * the folder the path that the select button returns.
     */
    public void openDirectory(String path, boolean selectPath) {
        File dir = new File(path);
        currentPath = dir.getAbsolutePath();
        if (selectPath) {
            selectedPath = currentPath;
        }
        pathView.setText(currentPath);
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                entries.add(file.getAbsolutePath());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
