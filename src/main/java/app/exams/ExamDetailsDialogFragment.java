/*
 * Shows one exam's name above a list of its details in a dialog. newInstance packs the name and
 * the details into the fragment arguments, and onCreate reads them back under the same keys and
 * builds the adapter. onCreateView inflates the layout and finds the views, and onViewCreated sets
 * the title and attaches the list. Because the data lives in the arguments, a re-created dialog
 * can rebuild its state from them.
 */
package app.exams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.exams.model.ExamDetail;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that displays the name of an exam and the list of its details.
 */
public class ExamDetailsDialogFragment extends DialogFragment {

    public static final String TAG = ExamDetailsDialogFragment.class.getSimpleName();

    public TextView titleView;
    public RecyclerView examDetailsList;
    public String examName;
    public ExamDetailsAdapter detailsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        // STYLE_NO_TITLE removes the dialog's title area.
        setStyle(STYLE_NO_TITLE, getTheme());
        Bundle arguments = getArguments();
        examName = arguments.getString("arg_exam_name");
        ArrayList<ExamDetail> details = arguments.getParcelableArrayList("arg_exam_details");
        detailsAdapter = new ExamDetailsAdapter(details);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exam_details, container, false);
        titleView = view.findViewById(R.id.dialog_exam_details_title);
        examDetailsList = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views found in onCreateView are already set here, because onViewCreated runs right
        // after onCreateView returns.
        titleView.setText(examName);
        examDetailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        examDetailsList.setAdapter(detailsAdapter);
    }

    public static ExamDetailsDialogFragment newInstance(@NonNull String examName, @NonNull List<ExamDetail> details) {
        Bundle arguments = StringUtils.bundleOf("arg_exam_name", examName);
        // The list passed in must be an ArrayList; any other List type makes this cast throw a
        // ClassCastException.
        arguments.putParcelableArrayList("arg_exam_details", (ArrayList<ExamDetail>) details);
        ExamDetailsDialogFragment fragment = new ExamDetailsDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
