package app.htmlview;

import kotlin.jvm.internal.Intrinsics;

import nf.c0_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseLogCallback implements Callback<c0_2> {
    public final HtmlViewModel viewModel;

    public ResponseLogCallback(HtmlViewModel htmlViewModel) {
        this.viewModel = htmlViewModel;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<c0_2> call, Response<c0_2> response) {
        // Failures are not handled here, so only a successful call publishes anything.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Publishes the Response object's toString text, not its body, as the HTML value.
        this.viewModel.htmlData.j(response.toString());
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<c0_2> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
    }
}
