/*
 * Shows the list of course results. onCreateView inflates the layout into a ListBinding.
 * onViewCreated wires the RecyclerView to a lazily built SuccessCourseAdapter, observes the
 * ViewModel's courses, and starts the web request when no result is stored yet.
 * SuccessCoursesCallback later stores the list, or an empty list after an error, in the ViewModel.
 * binding is valid only between onCreateView and onDestroyView.
 */
package success;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

import app.binding2.ListBinding;

import app.observers.UiStateObserver;

public final class SuccessCoursesFragment extends Fragment {
    public static final int ZERO = 0;
    public ListBinding binding;
    /**
     * Kept on the fragment rather than the view, so the same adapter is reattached when the view
     * is rebuilt.
     */
    public final kotlin.Lazy adapter = LazyKt.lazy(SuccessCoursesAdapterFactory.INSTANCE);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_success_courses, viewGroup, false);
        int i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                binding = new ListBinding((ConstraintLayout)view, progressBar, recyclerView, 1);
                return view;
            }
        }
        // Thrown when the progress bar or recycler view is absent; i holds the id of the lookup
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree, since the fragment can outlive its view; reading binding's views
        // after this throws NullPointerException.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ListBinding listBinding = binding;
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding = binding;
        // The 1 is the vertical orientation, which draws a divider between stacked rows to match
        // the LinearLayoutManager.
        listBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        listBinding = binding;
        listBinding.recyclerView.setAdapter((SuccessCourseAdapter)adapter.getValue());
        // Scoped to this fragment, so the same ViewModel and its stored list survive a rebuilt
        // view.
        ViewModel viewModel = new ViewModelProvider(this).get(SuccessCoursesViewModel.class);
        SuccessCoursesViewModel successCoursesViewModel = (SuccessCoursesViewModel)viewModel;
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so a rebuilt view does not stack a second one.
        successCoursesViewModel.courses.observe(getViewLifecycleOwner(), new UiStateObserver(this, 7));
        // The request is sent only while mutableCourses.getValue() returns null. The ViewModel outlives
        // view recreation, so this check is what stops a rebuilt view from sending it again.
        if (successCoursesViewModel.mutableCourses.getValue() == null) {
            WebApiManager webApiManager = WebApiManager.getInstance(successCoursesViewModel.getApplication());
            Call<ApiResult<ArrayList<SuccessCourse>>> call = webApiManager.getWebApi().successCourses("UspehServis.getUspehKurseva", "", webApiManager.getSavedKey(), 1);
            Application application = successCoursesViewModel.getApplication();
            // enqueue sends the request without blocking; the result arrives later through the
            // callback's onSuccess or showError.
            call.enqueue(new SuccessCoursesCallback(successCoursesViewModel, application));
        }
    }

    public SuccessCoursesFragment() {
    }
}
