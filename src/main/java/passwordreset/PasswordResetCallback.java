/*
 * Turns the outcome of a password-reset web call into a LiveData value. The parsed body is posted
 * when the call succeeds with a body; null is posted for a network failure, an error status or an
 * empty body.
 */
package passwordreset;

import androidx.lifecycle.MutableLiveData;

import app.obligations.ObligationsRepository;

import com.selmetec.dls.features.tellezo.model.wrappers.ResultVA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordResetCallback implements Callback<ResultVA<Integer>> {

    public final MutableLiveData<ResultVA<Integer>> liveData;

    public PasswordResetCallback(ObligationsRepository api, MutableLiveData<ResultVA<Integer>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<ResultVA<Integer>> call, Throwable throwable) {
        liveData.setValue(null);
    }

    @Override
    public void onResponse(Call<ResultVA<Integer>> call, Response<ResultVA<Integer>> response) {
        // isSuccessful is false outside the 2xx range, so an error status posts null just like
        // onFailure. setValue must run on the main thread.
        if (response != null && response.isSuccessful() && response.body() != null) {
            liveData.setValue(response.body());
        } else {
            liveData.setValue(null);
        }
    }
}
