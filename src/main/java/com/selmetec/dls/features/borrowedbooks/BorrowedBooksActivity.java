package com.selmetec.dls.features.borrowedbooks;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.binding2.ViewBundle;
import app.notes.CourseParser;
import app.observers2.BorrowedBook;
import app.observers2.BorrowedBookAdapter;
import app.observers2.BorrowedBooksViewModel;
import app.observers2.UiStateObserver;
import app.state.ApiError;
import app.state.Result;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import retrofit2.Response;

import ui.BaseActivity;

/**
 * The books the student has borrowed from the library, with loan and return dates and days
 * overdue.
 */
public final class BorrowedBooksActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Slots: root, empty-state text, progress bar, list. */
    public ViewBundle binding;
    public final Lazy adapterDelegate = LazyKt.lazy(new Function0<BorrowedBookAdapter>() {
        @Override
        public BorrowedBookAdapter invoke() {
            return new BorrowedBookAdapter();
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrowed_books);
        TextView header = findViewById(R.id.emptyTextView);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        binding = new ViewBundle((FrameLayout) findViewById(R.id.borrowedBooksRoot), header, progressBar, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter((BorrowedBookAdapter) adapterDelegate.getValue());

        if (CourseParser.instance == null) {
            CourseParser.instance = new CourseParser(WebApiManager.getInstance(this));
        }
        final BorrowedBooksViewModel viewModel = new ViewModelProvider(this,
                new BorrowedBooksViewModel.ViewModelFactory(CourseParser.instance, ((DlsApp) getApplication()).executor))
                .get(BorrowedBooksViewModel.class);
        viewModel.books.observe(this, new UiStateObserver(this, 0));
        progressBar.setVisibility(View.VISIBLE);
        viewModel.executor.execute(new Runnable() {
            @Override
            public void run() {
                WebApiManager manager = viewModel.repository.apiClient;
                Result<List<BorrowedBook>> result;
                try {
                    Response<ApiResult<List<BorrowedBook>>> response = manager.getWebApi()
                            .getBorrowedBooks("BibliotekaServis.getZaduzeneKnjige", "", manager.getSavedKey(), 1).execute();
                    ApiResult<List<BorrowedBook>> body = response.body();
                    if (body != null && body.isSuccess()) {
                        result = new Result.Success<>(body.data);
                    } else {
                        result = new Result.Error(new ApiError(body == null ? null : body.error));
                    }
                } catch (Throwable t) {
                    result = new Result.Error(t);
                }
                viewModel.mutableBooks.postValue(result);
            }
        });
    }
}
