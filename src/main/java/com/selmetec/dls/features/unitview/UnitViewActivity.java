package com.selmetec.dls.features.unitview;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UnitListAdapter;
import app.calendar.ClickActionListener;
import app.calendar.ClickHandler;
import app.dialog.actions.MultiChoiceClickListener;
import app.model2.CourseElement;
import app.model2.Lesson;
import app.model2.Module;
import app.model2.Unit;
import app.remote.tasks.RpcTask;
import app.ui.DialogClickListener;
import app.unitview.MultimediaAdapter;
import app.unitview.UnitViewCallback;
import app.notes.AddNoteDialog;
import app.unitview.UnitViewModel;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Shows one unit of a course module (JsonPregledKursa.getJedinicaInfo): its text, its multimedia
 * and PDF elements, the user's note on it, and a way to write to the unit's tutor. Reading time is
 * counted down; when it runs out the unit is marked as read (JsonPregledKursa.setPregledanaJedinica).
 */
public class UnitViewActivity extends BaseActivity implements View.OnClickListener {

    /** Element type of a video among a unit's elements; other types open as documents. */
    public static final int ELEMENT_VIDEO = 1;

    /** Kept for the dialogs that read it when they are created. */
    public static boolean flag;
    /** True while an element is open in another app. */
    public static boolean returningFromExternal;

    public Lesson course;
    public Module module;
    public int moduleIndex;
    public int unitIndex;
    public Unit currentUnit;

    public ProgressBar loadingBar;
    public ProgressBar progressBar;
    public View progressLayout;
    public WebView webView;
    public BottomSheetBehavior<View> bottomSheetBehavior;

    public UnitViewModel viewModel;
    public UnitListAdapter unitListAdapter;
    public final List<CourseElement> multimedia = new ArrayList<>();
    public MultimediaAdapter multimediaAdapter;

    /** Set once the first unit has arrived, so later loads don't flash the loading bar. */
    public boolean suppressLoading;
    /** Reading time still to go, in seconds, for the shown unit. */
    public int remainingSeconds;
    /** The reading time of the shown unit when its countdown started, for the progress bar. */
    public int readingSeconds;
    /** True while the countdown runs. */
    public boolean resumed;
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            countDown();
            timerHandler.postDelayed(this, 1000L);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_view);

        Bundle extras = getIntent().getExtras();
        course = (Lesson) extras.getSerializable("course");
        module = (Module) extras.getSerializable("module");
        moduleIndex = extras.getInt("moduleIndex", 0);
        unitIndex = Math.max(extras.getInt("unitIndex", 0), 0);

        loadingBar = (ProgressBar) findViewById(R.id.unitLoadingBar);
        progressBar = (ProgressBar) findViewById(R.id.unitReadingProgressBar);
        progressLayout = findViewById(R.id.layoutUnitReadingProgress);
        webView = (WebView) findViewById(R.id.webUnitContent);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.layoutUnitBottomSheet));

        findViewById(R.id.btnUnitPrev).setOnClickListener(this);
        findViewById(R.id.btnUnitNext).setOnClickListener(this);
        findViewById(R.id.btnUnitMaterials).setOnClickListener(this);
        findViewById(R.id.btnUnitShowSheet).setOnClickListener(new ClickActionListener(this, 6));
        findViewById(R.id.btnUnitHideSheet).setOnClickListener(new ClickHandler(this, 4));

        unitListAdapter = new UnitListAdapter(this, R.layout.activity_unit_view, module.units);
        ListView unitList = (ListView) findViewById(R.id.listUnitUnits);
        unitList.setAdapter(unitListAdapter);
        unitList.setOnItemClickListener((parent, view, position, id) -> {
            unitIndex = position;
            loadUnit();
        });
        multimediaAdapter = new MultimediaAdapter(this, multimedia);
        ListView multimediaList = (ListView) findViewById(R.id.listUnitMultimedia);
        multimediaList.setAdapter(multimediaAdapter);
        multimediaList.setOnItemClickListener((parent, view, position, id) -> openVideo(multimedia.get(position)));

        viewModel = new ViewModelProvider(this).get(UnitViewModel.class);
        viewModel.unitLive = new MutableLiveData<>();
        viewModel.unitLive.observe(this, new UnitViewCallback(this, 1));
        viewModel.coursesLive = new MutableLiveData<>();
        viewModel.coursesLive.observe(this, new UnitViewCallback(this, 0));

        loadUnit();
    }

    /** The unit at unitIndex in the module, or null when the index is out of range. */
    public Unit currentUnitItem() {
        return unitIndex >= 0 && unitIndex < module.units.size() ? module.units.get(unitIndex) : null;
    }

    public final void loadUnit() {
        currentUnit = currentUnitItem();
        if (currentUnit == null) {
            return;
        }
        resumed = false;
        readingSeconds = 0;
        setTitle(currentUnit.name);
        if (!suppressLoading) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        // The course id picks the user's notes, among which the unit's note is found.
        viewModel.new UnitLoadTask(course != null ? course.id : 0).execute(new Unit[]{currentUnit});
    }

    public void updateNavButtons() {
        findViewById(R.id.btnUnitPrev).setEnabled(unitIndex > 0);
        findViewById(R.id.btnUnitNext).setEnabled(unitIndex < module.units.size() - 1);
    }

    public void updateModuleList() {
        unitListAdapter.notifyDataSetChanged();
        multimedia.clear();
        for (CourseElement element : currentUnit.elements) {
            if (element.type == ELEMENT_VIDEO) {
                multimedia.add(element);
            }
        }
        multimediaAdapter.notifyDataSetChanged();
        TextView note = (TextView) findViewById(R.id.txtUnitNote);
        note.setText(currentUnit.noteContent != null ? currentUnit.noteContent : "");
    }

    public void setupWebView() {
        webView.loadDataWithBaseURL(null, currentUnit.content, "text/html", "utf-8", null);
    }

    /** One second of reading time; at zero the unit is marked as read and the bar goes away. */
    public void countDown() {
        if (!resumed || remainingSeconds <= 0) {
            return;
        }
        readingSeconds = Math.max(readingSeconds, remainingSeconds);
        remainingSeconds--;
        progressBar.setProgress((readingSeconds - remainingSeconds) * 100 / readingSeconds);
        if (remainingSeconds == 0) {
            resumed = false;
            progressLayout.setVisibility(View.GONE);
            new UnitCheckTask().execute(new Unit[]{currentUnit});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        returningFromExternal = false;
        timerHandler.postDelayed(timerTick, 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        timerHandler.removeCallbacks(timerTick);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnUnitPrev && unitIndex > 0) {
            unitIndex--;
            loadUnit();
        } else if (id == R.id.btnUnitNext && unitIndex < module.units.size() - 1) {
            unitIndex++;
            loadUnit();
        } else if (id == R.id.btnUnitMaterials && currentUnit != null) {
            showDocuments();
        }
    }

    /** Lists the unit's documents; a tap opens one. */
    public void showDocuments() {
        List<CourseElement> documents = new ArrayList<>();
        for (CourseElement element : currentUnit.elements) {
            if (element.type != ELEMENT_VIDEO) {
                documents.add(element);
            }
        }
        if (documents.isEmpty()) {
            Toast.makeText(this, R.string.unit_no_documents, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[documents.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = documents.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.unit_documents)
                .setItems(names, new DialogClickListener(this, documents, 1))
                .show();
    }

    /** Lists the unit's videos in a dialog; a tap plays one. */
    public void showVideos() {
        String[] names = new String[multimedia.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = multimedia.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.unit_videos)
                .setItems(names, new MultiChoiceClickListener(this, new ArrayList<>(multimedia), 1))
                .show();
    }

    public void openPdf(CourseElement element) {
        openExternal(element);
    }

    public void openVideo(CourseElement element) {
        openExternal(element);
    }

    /** Elements open in the app that handles their link (a browser or a player). */
    public void openExternal(CourseElement element) {
        if (element.link == null || element.link.isEmpty()) {
            Toast.makeText(this, R.string.unit_no_link, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(element.link)));
            returningFromExternal = true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.unit_no_link, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.unit_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_unit_message_tutor) {
            // The tutors arrive in coursesLive; UnitViewCallback opens the composer.
            loadingBar.setVisibility(View.VISIBLE);
            viewModel.new CourseLoadTask(null).execute();
            return true;
        } else if (id == R.id.menu_unit_videos) {
            showVideos();
            return true;
        } else if (id == R.id.menu_unit_add_note && currentUnit != null) {
            // AddNoteDialog sends the note (NotesService.insertNote) for this unit.
            AddNoteDialog dialog = new AddNoteDialog();
            Bundle args = new Bundle();
            args.putInt("extra_unit_history_id", currentUnit.id);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), AddNoteDialog.TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** JsonPregledKursa.setPregledanaJedinica for the unit whose reading time is over. */
    public class UnitCheckTask extends RpcTask {
        public UnitCheckTask() {
            super(6);
        }

        @Override
        public Context getContext() {
            return UnitViewActivity.this;
        }
    }
}
