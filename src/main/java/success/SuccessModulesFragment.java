/*
 * Shows the per-module results of one course, chosen by a course history id and a course name read
 * from the fragment arguments. onCreateView builds a ListStatusBinding. onViewCreated sets the
 * title from the name, wires the RecyclerView to the lazy SuccessModulesAdapter, observes the
 * ViewModel's modules, and requests them for that id unless a result is already stored.
 * SuccessModulesCallback later stores the list, or an empty one after an error. binding is valid
 * only from onCreateView until onDestroyView clears it.
 */
package success;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

import kotlin.LazyKt;

import retrofit2.Call;

import app.base.ApiResult;
import app.base.WebApiManager;

import app.binding2.ListStatusBinding;

import app.observers.SwitchObserver;

public final class SuccessModulesFragment extends Fragment {
    public static final int ZERO = 0;
    public ListStatusBinding binding;
    public final kotlin.Lazy adapter = LazyKt.lazy(SuccessModulesAdapterFactory.INSTANCE);
    /**
     * Lazy so that requireArguments is not called from the constructor, before the arguments are
     * attached.
     */
    public final kotlin.Lazy courseHistoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_success_modules, viewGroup, false);
        int i = R.id.courseNameTextView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.courseNameTextView);
        if (textView != null) {
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    binding = new ListStatusBinding((ConstraintLayout)view, textView, progressBar, recyclerView, 1);
                    return view;
                }
            }
        }
        // i names whichever of the three lookups failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view tree, which the fragment may outlive; binding stays null from here until
        // the next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ListStatusBinding listStatusBinding = binding;
        // getString yields null if the name key is missing, which leaves the title empty;
        // requireArguments throws if the fragment has no arguments.
        listStatusBinding.titleView.setText(requireArguments().getString("extra_success_course_name"));
        listStatusBinding = binding;
        listStatusBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listStatusBinding = binding;
        listStatusBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        listStatusBinding = binding;
        listStatusBinding.recyclerView.setAdapter((SuccessModulesAdapter)adapter.getValue());
        ViewModel viewModel = new ViewModelProvider(this).get(SuccessModulesViewModel.class);
        SuccessModulesViewModel successModulesViewModel = (SuccessModulesViewModel)viewModel;
        // Tied to the view lifecycle, so the observer goes away with the view and a rebuilt view
        // registers exactly one.
        successModulesViewModel.modules.observe(getViewLifecycleOwner(), new SwitchObserver(this, 15));
        // The first access runs CourseHistoryIdLoader; getInt returns 0 when the key is absent,
        // and that 0 is then sent as the id.
        int intValue = ((Number)courseHistoryId.getValue()).intValue();
        // The request is sent only while mutableModules.getValue() returns null, so a rebuilt view does
        // not send it again.
        if (successModulesViewModel.mutableModules.getValue() == null) {
            WebApiManager webApiManager = WebApiManager.getInstance(successModulesViewModel.getApplication());
            Call<ApiResult<ArrayList<SuccessModule>>> call = webApiManager.getWebApi().successModules("UspehServis.getUspehModula", "", webApiManager.getSavedKey(), 1, intValue);
            Application application = successModulesViewModel.getApplication();
            // enqueue returns at once; the callback fills mutableModules later, and the observer
            // above then receives the value.
            call.enqueue(new SuccessModulesCallback(successModulesViewModel, application));
        }
    }

    public SuccessModulesFragment() {
        // Reads the course history id from the fragment arguments on first access
        final class CourseHistoryIdLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // The caller unboxes this through Number.intValue, because invoke must return an
                // Object.
                return SuccessModulesFragment.this.requireArguments().getInt("extra_success_course_history_id");
            }

            public CourseHistoryIdLoader() {
                super(0);
            }
        }
        // LazyKt.lazy runs the loader at most once and caches the id for the fragment's lifetime.
        courseHistoryId = LazyKt.lazy(new CourseHistoryIdLoader());
    }
}
