/*
 * Dialog that lists debts in a RecyclerView. onCreate reads the debt list from the fragment
 * arguments under "arg_debts", onCreateView inflates the layout and finds the list, and
 * onViewCreated sets the title and attaches a DebtAdapter over those debts. Arguments must be set
 * before the dialog is created.
 */
package app.finance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Debt;

import com.selmetec.iss.R;

import java.util.List;

public class DebtInfoDialog extends DialogFragment {

    public RecyclerView debtList;

    public List<Debt> debts;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        debts = getArguments().getParcelableArrayList("arg_debts");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_debt_info, container, false);

        debtList = root.findViewById(R.id.recycler_view);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The dialog exists by the time onViewCreated runs, so its title can be set here.
        getDialog().setTitle(R.string.finance_total_debt);
        debtList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after onCreateView has found debtList and after onCreate has read debts, so both
        // are set.
        debtList.setAdapter(new DebtAdapter(debts));
    }
}
