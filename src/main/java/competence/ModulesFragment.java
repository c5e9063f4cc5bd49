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
import app.mailbox.MailboxLoader;
import app.notes.NotesRepository;
import app.observers.UiStateObserver;

/**
 * Lists the modules of one competent course, whose id comes in the argument
 * extra_competent_course_id.
 */
public final class ModulesFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public ListBinding binding;
    public final CompetentModuleAdapter adapter = new CompetentModuleAdapter(null, 1);
    public CompetentModulesViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competent_modules, container, false);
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
        if (NotesRepository.instance == null) {
            NotesRepository.instance = new NotesRepository(WebApiManager.getInstance(getContext()));
        }
        viewModel = new ViewModelProvider(this, new CompetentModulesViewModel.ViewModelFactory(NotesRepository.instance, app.executor)).get(CompetentModulesViewModel.class);
        viewModel.result.observe(getViewLifecycleOwner(), new UiStateObserver(this, 5));
        if (viewModel.result.getValue() == null) {
            int competenceId = requireArguments().getInt("extra_competent_course_id");
            viewModel.executor.execute(new MailboxLoader(viewModel, competenceId, 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
