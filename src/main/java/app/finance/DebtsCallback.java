package app.finance;

import app.base.ApiPayload;
import app.base.ApiResponse;
import app.events.DebtsResult;

import com.selmetec.iss.R;

import finance.Finances;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the finance totals, or the reason they are missing, to the view model.
 */
public class DebtsCallback implements Callback<ApiResponse<Finances>> {
    public final FinanceViewModel model;

    public DebtsCallback(FinanceViewModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<ApiResponse<Finances>> call, Response<ApiResponse<Finances>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            model.debtsData.setValue(new DebtsResult(response.code() + " " + response.message(), null));
            return;
        }
        ApiPayload<Finances> payload = response.body().result;
        if (payload == null || payload.error) {
            String message = payload == null || payload.message == null
                    ? model.getApplication().getString(R.string.error_unknown) : payload.message;
            model.debtsData.setValue(new DebtsResult(message, null));
            return;
        }
        model.debtsData.setValue(new DebtsResult("", payload.data));
    }

    @Override
    public void onFailure(Call<ApiResponse<Finances>> call, Throwable t) {
        model.debtsData.setValue(new DebtsResult(model.getApplication().getString(R.string.error_message_internet_connection), null));
    }
}
