/*
 * Loads the failed exams through a Loader, lists them in a RecyclerView and shows their details
 * when a row is tapped. Rows post an ExamDetailsEvent on the default EventBus, and this fragment
 * is subscribed from onViewCreated until onDestroy. It answers an event with a toast when the
 * details are empty, or with an ExamDetailsDialogFragment otherwise. onViewCreated must run before
 * onActivityCreated, because the loader callback writes into the adapter created there.
 */
package app.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApiResponse;
import app.base.BaseFragment;
import app.base.ResponseToastHandler;
import app.exams.model.FailedExam;
import app.exams.response.FailedExamsEnvelope;
import app.exams.response.FailedExamsResponse;

import com.selmetec.iss.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * UI Controller representing "Exams not passed".
 */
public class FailedExamsFragment extends BaseFragment {

    public static final String TAG = FailedExamsFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public FailedExamAdapter adapter;

    @Override public int getLayoutId() {
        // Reuses the passed exams layout, which has to contain both recycler_view and
        // progress_bar.
        return R.layout.fragment_passed_exams;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar  = (ProgressBar) view.findViewById(R.id.progress_bar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
            DividerItemDecoration.VERTICAL
        ));

        // The adapter starts with an empty list, which the loader callback later clears and
        // refills in place.
        adapter = new FailedExamAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The check skips a second register when the view is rebuilt for the same instance, since
        // registration lasts until onDestroy and EventBus rejects a double register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Receives every ExamDetailsEvent posted while this fragment is registered, whichever listener
     * posted it; the dialog is attached to the child fragment manager.
     */
    @Subscribe public void showExamDetailsDialog(ExamDetailsEvent event) {
        // An empty list, including the empty list the listeners use in place of null, gives a
        // short toast instead of an empty dialog.
        if (event.details.isEmpty()) {
            Toast.makeText(getContext(), R.string.exams_message_no_details, Toast.LENGTH_SHORT).show();
            return;
        }

        ExamDetailsDialogFragment fr = ExamDetailsDialogFragment.newInstance(event.examName, event.details);

        FragmentManager fm = getChildFragmentManager();
        fr.show(fm, ExamDetailsDialogFragment.TAG);
    }

    @Override public void onDestroy() {
        // Unregistering here, not when the view goes away, matches the registration that survives
        // a rebuilt view.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar.setVisibility(View.VISIBLE);

        // If a loader with id 0 already exists, initLoader reuses it and its last data is
        // delivered again instead of starting a new request.
        LoaderManager.getInstance(this).initLoader(0, null, new FailedExamsLoaderCallbacks());
    }

    /**
     * The result field belongs to ResponseToastHandler and is read right after handleResponse has
     * run.
     */
    public class FailedExamsLoaderCallbacks extends ResponseToastHandler<FailedExamsEnvelope> {

        @Override
        public void onLoadFinished(Loader<Response<ApiResponse<FailedExamsEnvelope>>> loader,
            Response<ApiResponse<FailedExamsEnvelope>> response) {

            // handleResponse must run first, since only after it does result reflect this
            // response.
            super.handleResponse(loader, response);

            if (result != null) {
                FailedExamsEnvelope envelope = result;

                FailedExamsResponse failedExamsResponse = envelope.response;
                // A missing inner response falls back to a new FailedExamsResponse, and a null
                // list to an empty one, so the screen is cleared rather than left stale.
                List<FailedExam> failedExams = (failedExamsResponse == null ?
                    new FailedExamsResponse() : failedExamsResponse).failedExams;

                if (failedExams == null) failedExams = new ArrayList<>();

                // The list is mutated in place because the adapter holds this same reference.
                adapter.failedExams.clear();
                adapter.failedExams.addAll(failedExams);
                adapter.notifyDataSetChanged();
            }

            // The progress bar is hidden whether or not a result arrived.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public Loader<Response<ApiResponse<FailedExamsEnvelope>>> onCreateLoader(
            int id, Bundle args) {
            // LoaderManager calls this only when no loader with this id exists yet.
            return new FailedExamsLoader(getContext());
        }
    }
}
