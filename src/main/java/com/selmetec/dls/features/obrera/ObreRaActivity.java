package com.selmetec.dls.features.obrera;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.base.WebApiManager;
import com.selmetec.iss.databinding.ActivityObreraBinding;
import app.obrera.ObreRaCallback;
import app.obrera.ObreRaViewModel;
import app.observers.SwitchObserver;

import com.selmetec.dls.ui.views.HtmlTextView;
import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Violence prevention: the school's page on preventing violence, shown as formatted text.
 */
public final class ObreRaActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /** The observer kind whose case fills this screen (SwitchObserver's default branch). */
    public static final int OBSERVER_KIND = 18;

    /** Slots: root, text, progress bar. */
    public ActivityObreraBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obrera);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        HtmlTextView htmlTextView = findViewById(R.id.htmlTextView);
        binding = new ActivityObreraBinding((ConstraintLayout) findViewById(R.id.obreRaRoot), htmlTextView, progressBar);

        ObreRaViewModel viewModel = new ViewModelProvider(this).get(ObreRaViewModel.class);
        viewModel.obreRaDataLiveData.observe(this, new SwitchObserver(this, OBSERVER_KIND));
        progressBar.setVisibility(View.VISIBLE);
        WebApiManager manager = (WebApiManager) viewModel.repository.getValue();
        manager.getWebApi().getObreRa("PrevencijaNasiljaServis.getSadrzaj", "", manager.getSavedKey(), 1, manager.getSavedKey())
                .enqueue(new ObreRaCallback(viewModel));
    }
}
