/*
 * A Retrofit callback that writes into HtmlViewModel.htmlData. On failure it only null-checks its
 * arguments and leaves htmlData unchanged.
 */
package app.htmlview;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseLogCallback implements Callback<ResponseBody> {
    public final HtmlViewModel viewModel;

    public ResponseLogCallback(HtmlViewModel htmlViewModel) {
        this.viewModel = htmlViewModel;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // This stores the Response object's toString, not the body content, and it does so for any
        // status code, since isSuccessful is not checked.
        this.viewModel.htmlData.setValue(response.toString());
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
    }
}
