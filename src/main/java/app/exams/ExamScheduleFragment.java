/*
 * Shows the exam schedule. onViewCreated sets up a vertical list with dividers, backed by an empty
 * ScheduledExamsAdapter. onActivityCreated then shows the progress bar and starts loader 0 with a
 * LearningDiaryDuty loader. When the load finishes, the schedule's exams replace the contents of
 * the adapter's list. The lifecycle calls onViewCreated first, so progressBar and adapter exist
 * when onActivityCreated and the callbacks use them.
 */
package app.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ExamScheduleResponse;
import app.base.ApiResponse;
import app.base.BaseFragment;
import app.base.ResponseToastHandler;
import app.model.ExamSchedule;
import app.model.ScheduledExam;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ExamScheduleFragment extends BaseFragment {
    public static final String TAG = ExamScheduleFragment.class.getSimpleName();

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public ScheduledExamsAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar.setVisibility(View.VISIBLE);
        // initLoader reuses loader 0 if it already exists, so a recreated view receives the
        // earlier result again rather than starting a new load.
        LoaderManager.getInstance(this)
                .initLoader(
                        0,
                        null,
                        new ExamScheduleLoaderCallbacks()
                );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_schedule;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
        );

        // The adapter keeps this list object; results are copied into it instead of replacing it.
        List<ScheduledExam> scheduledExams = new ArrayList<>();
        adapter = new ScheduledExamsAdapter(scheduledExams);
        recyclerView.setAdapter(adapter);
    }

    public class ExamScheduleLoaderCallbacks extends ResponseToastHandler<ExamScheduleResponse> {
        @NonNull
        @Override
        public Loader<Response<ApiResponse<ExamScheduleResponse>>> onCreateLoader(int id, @Nullable Bundle args) {
            // The progress bar is not touched here, because onActivityCreated has already shown
            // it.
            return new LearningDiaryDuty(getContext());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Response<ApiResponse<ExamScheduleResponse>>> loader,
                                   Response<ApiResponse<ExamScheduleResponse>> response) {
            super.handleResponse(loader, response);
            // Hidden right after handleResponse, so the bar goes away whether or not a result
            // arrived.
            progressBar.setVisibility(View.GONE);

            if (result != null) {
                ExamScheduleResponse learningDiary = (ExamScheduleResponse) result;
                ExamSchedule classStudentEnvelope = learningDiary.data.getSchedule();
                // A null schedule returns early and leaves the current list on screen.
                if (classStudentEnvelope == null) {
                    return;
                }
                ExamSchedule selectedClassStudentEnvelope = classStudentEnvelope;
                // The adapter's own list is cleared and refilled, and notifyDataSetChanged then
                // redraws all rows.
                List<ScheduledExam> scheduledExams = selectedClassStudentEnvelope.exams.getItems();
                adapter.scheduledExams.clear();
                adapter.scheduledExams.addAll(scheduledExams);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
