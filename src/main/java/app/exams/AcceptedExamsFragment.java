/*
 * Shows the accepted exams passed in its arguments as a vertical list with dividers. onCreate
 * reads the list stored under arg_accepted_exams and builds the adapter once. onViewCreated then
 * attaches that same adapter to the recycler view, so a re-created view reuses it without reading
 * the arguments again.
 */
package app.exams;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.exams.model.AcceptedExam;
import com.selmetec.iss.R;

import java.util.List;

/**
 * Displays the accepted exams given in the fragment arguments.
 */
public class AcceptedExamsFragment extends BaseFragment {

    public static final int REQUEST_NONE = 0;

    public List<AcceptedExam> acceptedExams;
    public RecyclerView examsList;
    public AcceptedExamsAdapter acceptedAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs arguments set by its creator; if getArguments() returns null, this
        // call throws a NullPointerException.
        acceptedExams = getArguments().getParcelableArrayList("arg_accepted_exams");
        acceptedAdapter = new AcceptedExamsAdapter(acceptedExams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accepted_exams;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        examsList = view.findViewById(R.id.recycler_view);

        // Initialize recycler view.
        examsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dividers go between rows and use the vertical orientation, which matches the linear
        // layout manager set above.
        examsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        examsList.setAdapter(acceptedAdapter);
    }
}
