package competence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import app.base.WebApiManager;
import app.binding2.ListBinding;
import app.observers2.UiStateObserver;
import app.repository.StatisticsNewRepository;

/**
 * Lists the courses that carry competences; a row opens the course's competent modules.
 */
public final class CompetentCoursesFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public ListBinding binding;
    public final CompetentCourseAdapter adapter = new CompetentCourseAdapter(null, 1);
    public CompetentCoursesViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competent_courses, container, false);
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                binding = new ListBinding((ConstraintLayout) view, progressBar, recyclerView, 0);
                return view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        DlsApp app = (DlsApp) requireContext().getApplicationContext();
        if (StatisticsNewRepository.instanceB == null) {
            StatisticsNewRepository.instanceB = new StatisticsNewRepository(WebApiManager.getInstance(getContext()), null);
        }
        viewModel = new ViewModelProvider(this, new CompetentCoursesViewModel.ViewModelFactory(StatisticsNewRepository.instanceB, app.executor)).get(CompetentCoursesViewModel.class);
        viewModel.result.observe(getViewLifecycleOwner(), new UiStateObserver(this, 16));
        if (viewModel.result.getValue() == null) {
            viewModel.executor.execute(new CompetentCoursesLoader(viewModel));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
