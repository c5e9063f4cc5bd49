package app.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance3.AttendanceAdapter;
import app.attendance3.AttendanceViewModel;
import app.base.WebApiManager;
import com.selmetec.iss.databinding.FragmentAttendanceBinding;
import app.notes.CourseParser;
import app.observers.SwitchObserver;
import app.tasks.TaskRunnable;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

/**
 * Attendance per course (PrisustvoServis.getPrisustvoKursevima) and the total over all courses.
 */
public final class AttendanceFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /** Slots: root, empty-state text, progress bar, list. */
    public FragmentAttendanceBinding binding;
    public AttendanceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_attendance, container, false);
        TextView emptyView = root.findViewById(R.id.emptyTextView);
        ProgressBar progressBar = root.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        binding = new FragmentAttendanceBinding((LinearLayout) root, emptyView, progressBar, recyclerView);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new AttendanceAdapter(null, 1);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        if (CourseParser.instance == null) {
            CourseParser.instance = new CourseParser(WebApiManager.getInstance(getContext()));
        }
        AttendanceViewModel viewModel = new ViewModelProvider(this,
                new AttendanceViewModel.AttendanceViewModelFactory(CourseParser.instance,
                        ((DlsApp) requireActivity().getApplication()).executor))
                .get(AttendanceViewModel.class);
        viewModel.results.observe(getViewLifecycleOwner(), new SwitchObserver(this, 1));
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.executor.execute(new TaskRunnable(viewModel, 3));
    }
}
