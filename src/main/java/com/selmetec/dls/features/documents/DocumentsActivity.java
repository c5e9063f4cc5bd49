package com.selmetec.dls.features.documents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.WebApiManager;
import com.selmetec.iss.databinding.ActivityDocumentsBinding;
import app.documents.Document;
import app.documents.DocumentAdapter;
import app.documents.DocumentsCallback;
import app.documents.DocumentsViewModel;
import app.observers.SwitchObserver;

import com.selmetec.iss.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ui.BaseActivity;

/**
 * The student's documents; a tap opens or downloads the document's file.
 */
public final class DocumentsActivity extends BaseActivity implements DocumentAdapter.OnDocumentClickListener {
    public static final int DEFAULT_VALUE = 0;

    /** Slots: root, progress bar, list. */
    public ActivityDocumentsBinding binding;
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<DocumentAdapter>() {
        @Override
        public DocumentAdapter invoke() {
            return new DocumentAdapter(null, DocumentsActivity.this, 1);
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        binding = ActivityDocumentsBinding.bind(findViewById(R.id.documentsRoot));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter((DocumentAdapter) adapterLazy.getValue());

        DocumentsViewModel viewModel = new ViewModelProvider(this).get(DocumentsViewModel.class);
        viewModel.documentsLive.observe(this, new SwitchObserver(this, 4));
        progressBar.setVisibility(View.VISIBLE);
        WebApiManager manager = (WebApiManager) viewModel.dataSource.getValue();
        manager.getWebApi().getDocuments("DokumentaServis.getDokumenta", "", manager.getSavedKey(), 1)
                .enqueue(new DocumentsCallback(viewModel));
    }

    @Override
    public void onDocumentClick(Document document) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.getFileName())));
        } catch (ActivityNotFoundException | NullPointerException e) {
            Toast.makeText(this, R.string.error_message_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
