package app.finance;

import app.base.ApiPayload;
import app.base.ApiResponse;
import app.events.TransactionsResult;
import app.model.Transaction;

import com.selmetec.iss.R;

import finance.Transactions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the transactions of the chosen period, or the reason they are missing, to the view
 * model.
 */
public class TransactionsCallback implements Callback<ApiResponse<Transactions>> {
    public final FinanceViewModel model;

    public TransactionsCallback(FinanceViewModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<ApiResponse<Transactions>> call, Response<ApiResponse<Transactions>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            post(response.code() + " " + response.message(), null);
            return;
        }
        ApiPayload<Transactions> payload = response.body().result;
        if (payload == null || payload.error) {
            post(payload == null || payload.message == null
                    ? model.getApplication().getString(R.string.error_unknown) : payload.message, null);
            return;
        }
        post("", payload.data == null ? null : payload.data.transactions);
    }

    @Override
    public void onFailure(Call<ApiResponse<Transactions>> call, Throwable t) {
        post(model.getApplication().getString(R.string.error_message_internet_connection), null);
    }

    private void post(String message, List<Transaction> transactions) {
        if (model.transactionsData == null) {
            model.transactionsData = new androidx.lifecycle.MutableLiveData<>();
        }
        model.transactionsData.setValue(new TransactionsResult(message,
                transactions == null ? new ArrayList<Transaction>() : transactions));
    }
}
