/*
 * Shows ExamBasicPart groups and their parts in an expandable list, taking the groups from the
 * "arg_exam_basic_parts" argument. The adapter is built once in onCreate, so a recreated view
 * reuses it.
 */
package app.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.model.ExamBasicPart;

import com.selmetec.iss.R;

import java.util.List;

public class TwoPartsPointsFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public ExpandableListView expandableListView;

    public ExamPartsAdapter adapter;

    public List<ExamBasicPart> basicParts;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires an arguments Bundle; without one this call throws.
        Bundle arguments = getArguments();
        basicParts = arguments.getParcelableArrayList("arg_exam_basic_parts");
        adapter = new ExamPartsAdapter(basicParts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two_parts_points;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        expandableListView = view.findViewById(R.id.expandable_list_view);

        expandableListView.setAdapter(adapter);

        // When there is at least one group, the first one opens with an animation; an empty list
        // is left as it is.
        if (!basicParts.isEmpty()) {
            expandableListView.expandGroup(0, true);
        }
    }
}
