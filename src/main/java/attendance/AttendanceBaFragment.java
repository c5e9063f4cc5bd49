/*
 * Shows a student's current and total attendance, fetched once per view model and delivered
 * through a LiveData observer. onCreateView binds three child views into a ProgressBinding.
 * onViewCreated shows the progress bar, starts the request only if the view model has no LiveData
 * yet, and attaches a CurrentAttendanceObserver, which reads the binding. The fragment, the view
 * model and the callback share that LiveData field: the fragment creates it, and the callback
 * fills it or, after an error, sets it to null.
 */
package attendance;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.selmetec.iss.R;

import retrofit2.Call;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.binding2.ProgressBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the student's current and total attendance.
 */

public final class AttendanceBaFragment extends Fragment {

    public static final  int defaultValue=0;
    public ProgressBinding binding;//root, indicator, titleView, extraView

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The required children are looked up one after another, and viewId is updated before each
        // lookup. When a lookup fails, viewId therefore still names that view in the exception
        // below. For example, a missing progressBar throws with the progressBar resource name.
        View root  =inflater.inflate(R.layout.fragment_attendance_ba, container, false);
        ConstraintLayout root1=(ConstraintLayout)root;
        int viewId = com.selmetec.iss.R.id.currentAttendanceTextView;
        TextView textView1 = ViewBindings.findChildViewById(root, viewId);
        if ((((TextView)textView1) != null)) {
            viewId = com.selmetec.iss.R.id.progressBar;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(root, viewId);
            if ((((ProgressBar)progressBar2) != null)) {
                viewId = com.selmetec.iss.R.id.totalAttendanceTextView;
                TextView textView3 = ViewBindings.findChildViewById(root, viewId);
                if ((((TextView)textView3) != null)) {
                    binding= new ProgressBinding((root1), textView1,progressBar2, textView3,defaultValue);
                   root=((root1));
                                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no views after they are destroyed. The observer is tied to
        // getViewLifecycleOwner, so LiveData stops delivering to it once the view lifecycle ends.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ViewModelProvider(this) scopes the view model to this fragment. The view model and its
        // LiveData therefore outlive a recreated view, and the request below is skipped while a
        // pending call or earlier data exists.
        AttendanceBaViewModel model = new ViewModelProvider(this).get(AttendanceBaViewModel.class);
        int style = ContextCompat.getColor(view.getContext(), R.color.total_black);
        ((ProgressBar) binding.indicator).setVisibility(View.VISIBLE);
        // The request is sent only while the view model holds no data
        if (model.attendanceLiveData == null) {
            // Created before enqueue because the callback writes into this LiveData. If an error
            // later clears the field, the next view creation comes through here again.
            model.attendanceLiveData = new MutableLiveData<>();
            WebApiManager manager = WebApiManager.getInstance(model.getApplication());
            Call<ApiResult<AttendanceBa>> call = manager.getWebApi().attendanceBa("PrisustvoServis.getPrisustvoPredavanjima", "", manager.getSavedKey(), 1);
            Application application = model.getApplication();
            call.enqueue(new AttendanceBaCallback(model, application));
        }
        // Observing with the view lifecycle means a LiveData that already holds a value delivers
        // it as soon as the view starts. That delivery hides the indicator made visible above.
        model.attendanceLiveData.observe(getViewLifecycleOwner(), new CurrentAttendanceObserver(this, style));
    }
}
