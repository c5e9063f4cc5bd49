/*
 * Dialog that loads and lists the line items of one account. onCreate reads the account from the
 * arguments and takes the web API and saved key from WebApiManager. onViewCreated sets up an empty
 * adapter, shows the progress bar and enqueues the request. Each outcome (HTTP error, error
 * payload, success or failure) is posted as a TransactionInfoLoadedEvent on the default EventBus.
 * The dialog subscribes from onCreateView until onDestroy, so the list is updated through the bus
 * rather than inside the callback.
 */
package app.finance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.dls.features.WebApi;
import com.selmetec.iss.R;

import app.base.ApiPayload;
import app.base.ApiResponse;
import app.base.WebApiManager;
import app.events.TransactionInfoLoadedEvent;
import app.model.TransactionInfoData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionInfoDialog extends DialogFragment {

    /**
     * Used as the fragment tag when FinanceFragment shows the dialog.
     */
    public static final String TAG = TransactionInfoDialog.class.getSimpleName();

    public ProgressBar progressBar;
    public RecyclerView transactionList;
    public TransactionInfoAdapter adapter;

    public WebApi webApi;
    public String token;
    public String account;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must carry the account under arg_account, as FinanceFragment sets them.
        account = getArguments().getString("arg_account");

        WebApiManager manager = WebApiManager.getInstance(getContext());
        webApi = manager.getWebApi();
        // The token is read once at creation and reused for the request in onViewCreated.
        token = manager.getSavedKey();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_transaction_info, container, false);

        progressBar = root.findViewById(R.id.progress_bar);
        transactionList = root.findViewById(R.id.recycler_view);

        // Paired with unregister in onDestroy. The subscriber below uses progressBar and adapter,
        // which exist once onViewCreated has run.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The title embeds the account, e.g. account 1234 gives "Info: 1234".
        getDialog().setTitle(String.format("Info: %s", account));
        transactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty mutable list, which onTransactionInfoLoaded clears and refills.
        adapter = new TransactionInfoAdapter(new ArrayList<>());
        transactionList.setAdapter(adapter);

        // Shown before enqueueing; each callback path posts an event whose handler hides it.
        progressBar.setVisibility(View.VISIBLE);

        webApi
                .transactionInfo("FinansijeServis.stavkeRacuna", "", token, 1, account)
                .enqueue(new Callback<ApiResponse<TransactionInfoData>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransactionInfoData>> call, Response<ApiResponse<TransactionInfoData>> response) {
                        // A non-2xx HTTP status is reported as the code and message joined by a
                        // space, e.g. "404 Not Found".
                        if (!response.isSuccessful()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TransactionInfoLoadedEvent(response.code() + " " + response.message()));
                            return;
                        }

                        // For a successful status, the body's result payload carries an error
                        // flag; when it is set, its message is posted instead of items.
                        ApiPayload<TransactionInfoData> payload = response.body().result;
                        if (payload.error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TransactionInfoLoadedEvent(payload.message));
                            return;
                        }

                        TransactionInfoData data = payload.data;

                        // Items go out through the bus just like the errors, so one subscriber
                        // handles every outcome.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TransactionInfoLoadedEvent(data.transactions));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransactionInfoData>> call, Throwable t) {
                        // Called when no usable response exists, such as on a network or
                        // conversion failure. The message comes from resources, through the view's
                        // context, which stays usable after the dialog is dismissed.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TransactionInfoLoadedEvent(view.getContext().getString(R.string.error_message_internet_connection)));
                    }
                });
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionInfoLoaded(TransactionInfoLoadedEvent event) {
        // Retrofit delivers enqueue callbacks on the Android main thread, and default EventBus
        // delivery stays on the posting thread, so the views are touched on the UI thread. The
        // handler hides the progress bar, replaces the list contents with the event's items and
        // redraws.
        progressBar.setVisibility(View.GONE);
        adapter.items.clear();
        adapter.items.addAll(event.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, events posted by a request that is still running are no longer
        // delivered to this dialog.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
