/*
 * Lists exam history entries in a vertical RecyclerView. onCreate takes the ThesisViewModel shared
 * through the host activity, and onCreateView inflates a layout whose root view is itself the
 * RecyclerView. onViewCreated gives that list a linear layout manager, dividers and a fresh
 * ExamsHistoryAdapter, then observes loadThesis() for as long as the view exists. The binding
 * field is valid only between onCreateView and onDestroyView.
 */
package app.thesis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import eventbus.ExamsHistoryBinding;

import app.observers.ScreenObserver;

import java.util.Objects;

public final class ExamsHistoryFragment extends Fragment {
    public ExamsHistoryAdapter adapter;
    public ExamsHistoryBinding binding;
    public ThesisViewModel thesisViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(ThesisViewModel.class);
        this.thesisViewModel = (ThesisViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_exams_history, viewGroup, false);
        // The root is cast straight to RecyclerView, so the same view is passed as both the root
        // and the recyclerView of the binding.
        Objects.requireNonNull(inflate, "rootView");
        RecyclerView rootView = (RecyclerView) inflate;
        ExamsHistoryBinding examsHistoryBinding = new ExamsHistoryBinding(rootView, rootView);
        this.binding = examsHistoryBinding;
        RecyclerView recyclerView = (RecyclerView) examsHistoryBinding.root;
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; onViewCreated relies on it
        // being set.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ExamsHistoryBinding layoutBinding = this.binding;
        ((RecyclerView) layoutBinding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
        ExamsHistoryBinding decorationBinding = this.binding;
        ((RecyclerView) decorationBinding.recyclerView).addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Flags 1 makes the adapter create its own empty list; the null list argument is ignored.
        this.adapter = new ExamsHistoryAdapter(null, 1);
        ExamsHistoryBinding adapterBinding = this.binding;
        RecyclerView recyclerView = (RecyclerView) adapterBinding.recyclerView;
        ExamsHistoryAdapter examsHistoryAdapter = this.adapter;
        recyclerView.setAdapter(examsHistoryAdapter);
        ThesisViewModel thesisViewModel = this.thesisViewModel;
        // The observer is bound to the view lifecycle, so it is detached at onDestroyView together
        // with the binding.
        thesisViewModel.loadThesis().observe(getViewLifecycleOwner(), new ScreenObserver(this, 9));
    }
}
