/*
 * Finance screen that shows billing totals loaded once into a FinanceViewModel, and a list of
 * transactions for a period chosen in a spinner. onViewCreated binds the views and maps spinner
 * positions to period values from an integer array resource. It starts the summary request only
 * when the view model has no LiveData yet, so a recreated view reuses the earlier result. Each
 * spinner selection sends a transactions request and re-observes the model's transactions
 * LiveData. Between onStart and onStop the fragment is registered on the EventBus, where it
 * receives the transaction clicks that open TransactionInfoDialog.
 */
package app.finance;

import app.binding.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.WebApiManager;
import app.events.DebtsResult;
import app.events.TransactionInfoRequestEvent;
import app.model.DebtInfo;
import app.observers.SwitchObserver;

import com.selmetec.dls.features.finance.model.Bill;
import com.selmetec.iss.R;

import java.util.ArrayList;

public class FinanceFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    public TextView totalDebtView;
    public TextView paidOutView;
    public TextView amountOverdueView;
    public TextView lastPaymentView;
    public TextView lastPaymentDateView;
    public TextView averageInstallmentView;
    public RecyclerView transactionList;
    public Spinner periodSpinner;
    public ProgressBar progressBar;
    public TransactionAdapter transactionAdapter;
    /**
     * Period values parallel to the finance_transaction_periods labels: spinner position i sends
     * transactionValues[i] as the period.
     */
    public int[] transactionValues;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finance;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        totalDebtView = view.findViewById(R.id.finance_total_dept);
        paidOutView = view.findViewById(R.id.finance_paid_out);
        amountOverdueView = view.findViewById(R.id.finance_amount_overdue);
        lastPaymentView = view.findViewById(R.id.finance_last_payment);
        lastPaymentDateView = view.findViewById(R.id.finance_last_payment_date);
        averageInstallmentView = view.findViewById(R.id.finance_average_installment);
        periodSpinner = view.findViewById(R.id.spinner);
        transactionList = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);

        // Read before the spinner listener is set, because onItemSelected indexes this array by
        // position.
        transactionValues = getResources().getIntArray(R.array.finance_transaction_values);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(),
                R.array.finance_transaction_periods,
                android.R.layout.simple_spinner_item
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(adapter);
        // Once the listener is set, the spinner reports its initial selection after layout, which
        // sends the first transactions request without any user tap.
        periodSpinner.setOnItemSelectedListener(this);

        transactionAdapter = new TransactionAdapter(new ArrayList<>());
        transactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        transactionList.setAdapter(transactionAdapter);

        // Scoped to this fragment, so the same instance and its LiveData survive configuration
        // changes.
        FinanceViewModel model = new ViewModelProvider(this).get(FinanceViewModel.class);

        // A null debtsData means no summary request was made for this view model yet. Creating the
        // LiveData before enqueuing means a recreation while the call is in flight finds it
        // non-null and sends no second request.
        if (model.debtsData == null) {
            model.debtsData = new MutableLiveData<>();
            // The call runs asynchronously through enqueue, and DebtsCallback is handed the same
            // view model that owns debtsData.
            model.webApi
                    .finances("FinansijeServis.vratiPodatke", "", WebApiManager.getInstance(model.getApplication()).getSavedKey(), 1)
                    .enqueue(new DebtsCallback(model));
        }

        // Bound to the view lifecycle owner, so the observer is dropped when the view is destroyed
        // and a new one attaches for the next view. LiveData then delivers its latest value to the
        // new observer.
        model.debtsData.observe(getViewLifecycleOwner(), new Observer<DebtsResult>() {
            @Override
            public void onChanged(DebtsResult result) {
                // The progress bar is hidden for success and error alike.
                progressBar.setVisibility(View.GONE);
                // Success needs an empty error string and non-null data; any other result falls
                // through to the toast below.
                if (result.error.isEmpty()
                        && result.data != null) {

                    Bill bill = result.data.bill;
                    final DebtInfo debtInfo = result.data.debts;

                    // Tapping the total debt hands the debt info and this fragment to
                    // DebtClickListener.
                    totalDebtView.setOnClickListener(new DebtClickListener(FinanceFragment.this, debtInfo));
                    totalDebtView.setText(String.valueOf(bill.totalBilling));
                    amountOverdueView.setText(String.valueOf(bill.forPayment));
                    lastPaymentView.setText(String.valueOf(bill.lastIncome));
                    // Date and paid-out text come from Bill methods, while the numeric fields are
                    // shown with String.valueOf.
                    lastPaymentDateView.setText(bill.lastPaymentDate());
                    averageInstallmentView.setText(String.valueOf(bill.averageInstallment));
                    paidOutView.setText(bill.paidOut());
                    // Returning here skips the toast, which is reached only on the error path.
                    return;
                }

                Toast.makeText(getContext(), result.error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FinanceViewModel model = new ViewModelProvider(this).get(FinanceViewModel.class);

        // The position indexes the values array, e.g. selecting the second entry sends
        // transactionValues[1].
        int period = transactionValues[position];
        // Unlike the summary, there is no null check here, so every selection event sends a new
        // request.
        model.webApi
                .transactions("FinansijeServis.transakcije", "", WebApiManager.getInstance(model.getApplication()).getSavedKey(), 1, period)
                .enqueue(new TransactionsCallback(model));

        // The LiveData is created only once per view model and then kept across selections.
        if (model.transactionsData == null) {
            model.transactionsData = new MutableLiveData<>();
        }

        // Removing earlier observers first leaves exactly one attached. Without it, each selection
        // would add another observer and every result would be handled repeatedly.
        model.transactionsData.removeObservers(getViewLifecycleOwner());
        model.transactionsData.observe(getViewLifecycleOwner(), new SwitchObserver(this, 5));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. EventBus accepts the registration because of the
        // @Subscribe method below.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Default EventBus delivery runs on the posting thread, which for a view click is the main
     * thread, so showing a dialog here is allowed.
     */
    @org.greenrobot.eventbus.Subscribe
    public void openTransactionInfoDialog(TransactionInfoRequestEvent event) {
        String account = event.account;
        // The account is stored under arg_account, the key TransactionInfoDialog reads in
        // onCreate.
        Bundle bundle = StringUtils.createArgs("arg_account", account);

        TransactionInfoDialog dialog = new TransactionInfoDialog();
        dialog.setArguments(bundle);
        // Shown through the child fragment manager, using the dialog's class simple name as the
        // tag.
        dialog.show(getChildFragmentManager(), TransactionInfoDialog.TAG);
    }
}
