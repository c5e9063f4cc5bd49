package app.tellezo;

import com.selmetec.dls.features.tellezo.model.wrappers.ResultVA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the video archive's ResultVA calls. After onResponse, success tells
 * whether the server answered without an error; subclasses read it after calling super.
 */
public abstract class ApiCallback<D> implements Callback<ResultVA<D>> {
    public boolean success;

    @Override
    public void onResponse(Call<ResultVA<D>> call, Response<ResultVA<D>> response) {
        ResultVA<D> body = response.body();
        success = response.isSuccessful() && body != null && body.error == null
                && body.result != null && !body.result.isError();
    }
}
