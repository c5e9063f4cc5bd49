/*
 * Loads the examination schedule through a Loader and lists the scheduled exams in a RecyclerView.
 * onViewCreated builds the list with an empty adapter. onActivityCreated runs after it, shows the
 * progress bar and starts loader 0. ScheduleLoaderCallbacks then replaces the adapter's items with
 * the result and hides the progress bar.
 */
package app.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApiResponse;
import app.base.BaseFragment;
import app.base.ResponseToastHandler;
import app.exams.model.ScheduledExam;
import app.exams.response.ScheduleResponse;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * UI Controller representing "Examination schedule".
 */
public class ScheduleFragment extends BaseFragment {

    public static final String TAG = ScheduleFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public ScheduledExamAdapter adapter;

    @Override public int getLayoutId() {
        // This layout must contain recycler_view and progress_bar, which are looked up below.
        return R.layout.fragment_examination_schedule;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar  = (ProgressBar)  view.findViewById(R.id.progress_bar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
            DividerItemDecoration.VERTICAL
        ));

        // The adapter keeps this exact list, which the callback later refills in place.
        adapter = new ScheduledExamAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar.setVisibility(View.VISIBLE);

        // If a loader with id 0 already exists it is reused and its last data is delivered again,
        // so a rebuilt view does not send a new request.
        LoaderManager.getInstance(this).initLoader(0, null, new ScheduleLoaderCallbacks());
    }

    /**
     * Inherits the result field from ResponseToastHandler, which handleResponse fills.
     */
    public class ScheduleLoaderCallbacks extends ResponseToastHandler<ScheduleResponse> {

        @Override
        public void onLoadFinished(Loader<Response<ApiResponse<ScheduleResponse>>> loader,
            Response<ApiResponse<ScheduleResponse>> response) {

            super.handleResponse(loader, response);

            // The result field is read only after handleResponse has run on this response. A null
            // result leaves the list unchanged.
            if (result != null) {
                ScheduleResponse scheduleResponse = result;

                List<ScheduledExam> scheduledExams = scheduleResponse.data.scheduledExams;

                // A null list is treated as empty, which clears any rows shown before.
                if (scheduledExams == null) scheduledExams = new ArrayList<>();

                // The adapter's own list is cleared and refilled because the adapter holds that
                // reference.
                adapter.scheduledExams.clear();
                adapter.scheduledExams.addAll(scheduledExams);
                adapter.notifyDataSetChanged();
            }

            // This runs on every delivery, so the spinner is hidden even when result is null.
            progressBar.setVisibility(View.GONE);
        }

        @Override public Loader<Response<ApiResponse<ScheduleResponse>>> onCreateLoader(int id,
            Bundle args) {
            // LoaderManager calls this only when no loader with this id exists yet.
            return new ScheduleLoader(getContext());
        }
    }

}
