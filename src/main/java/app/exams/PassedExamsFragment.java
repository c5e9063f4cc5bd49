package app.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.exams.model.FailedExam;
import com.selmetec.iss.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Displays the passed exams given in the fragment arguments.
 * A click on an exam opens a dialog with its details.
 */
public class PassedExamsFragment extends BaseFragment {

    public static final int REQUEST_NONE = 0;

    public List<FailedExam> passedExams;
    public RecyclerView examsList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieves all passed exams from arguments.
        Bundle arguments = getArguments();
        // The fragment must be created with arguments holding "arg_exams". Without arguments,
        // getArguments() returns null and this line throws.
        passedExams = arguments.getParcelableArrayList("arg_exams");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated, so no events reach this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_passed_exams;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        examsList = view.findViewById(R.id.recycler_view);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);

        // Initialize recycler view.
        examsList.setLayoutManager(new LinearLayoutManager(getContext()));
        examsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        examsList.setAdapter(new PassedExamsAdapter(passedExams));

        // Registered only after the list and adapter are set up.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called by {@link EventBus} when an exam is clicked.
     * Displays a dialog with the exam's details, or a toast when there are none.
     *
     * @param event A {@link ExamDetailsEvent} with details.
     * @see EventBus
     * @see ExamClickListener
     */
    @Subscribe
    public void showExamDetailsDialog(@NonNull ExamDetailsEvent event) {
        // An exam without details shows a short toast instead of an empty dialog.
        if (event.details.isEmpty()) {
            Toast.makeText(getContext(), R.string.exams_message_no_details, Toast.LENGTH_SHORT).show();
        } else {
            ExamDetailsDialogFragment dialogFragment = ExamDetailsDialogFragment.newInstance(event.examName, event.details);
            // The child fragment manager ties the dialog to this fragment. The TAG lets the dialog
            // be found again by name.
            dialogFragment.show(getChildFragmentManager(), ExamDetailsDialogFragment.TAG);
        }
    }
}
