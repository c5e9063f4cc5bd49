/*
 * Displays a list of ExamPoint items, passed in through the fragment's arguments, as a vertical
 * RecyclerView list with dividers. The list is read once in onCreate and handed to a new
 * ExamPointsAdapter each time the view is created.
 */
package app.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.model.ExamPoint;

import com.selmetec.iss.R;

import java.util.List;

public class ExamPointsFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;

    public List<ExamPoint> points;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_points;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires an arguments Bundle holding the list under "arg_exam_points"; without arguments
        // this call throws.
        Bundle arguments = getArguments();
        points = arguments.getParcelableArrayList("arg_exam_points");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(),
                        DividerItemDecoration.VERTICAL)
        );

        // The adapter shares the fragment's list object rather than a copy.
        recyclerView.setAdapter(new ExamPointsAdapter(points));
    }
}
