/*
 * Shows the current-exams screen. It inflates a layout whose ConstraintLayout root holds a
 * notInProgressTextView, wraps both in a HeaderBinding, and observes thesis data from a
 * ThesisViewModel shared with the host activity. The ViewModel is fetched in onCreate, so it
 * exists before onViewCreated attaches the observer. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package app.thesis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.binding2.HeaderBinding;

import com.selmetec.iss.R;

import app.observers2.UiStateObserver;

public final class CurrentExamsFragment extends Fragment {
    public static final int defaultValue = 0;

    public HeaderBinding binding;
    public ThesisViewModel thesisViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoping the provider to requireActivity() gives every fragment of the same activity the
        // same ThesisViewModel instance.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(ThesisViewModel.class);
        this.thesisViewModel = (ThesisViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_current_exams, viewGroup, false);
        int i = R.id.notInProgressTextView;
        // If the layout lacks this view, control falls through to a NullPointerException that
        // names the missing ID resource.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.notInProgressTextView);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            this.binding = new HeaderBinding(constraintLayout, textView, 0);
            return constraintLayout;
        }
        String str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no destroyed views; binding stays null until the next
        // onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ThesisViewModel thesisViewModel = this.thesisViewModel;
        // Using the view lifecycle owner ties the observer to the view, so LiveData removes it at
        // onDestroyView and it is attached again when the view is recreated.
        thesisViewModel.loadThesis().observe(getViewLifecycleOwner(), new UiStateObserver(this, 14));
    }
}
