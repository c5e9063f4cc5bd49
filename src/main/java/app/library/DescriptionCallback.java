/*
 * Turns the reply to the book description request into an EventBus event. Only an HTTP success
 * whose payload is not flagged as error and whose data is a non-null string gets posted, as a
 * DescriptionLoadedEvent on the default bus, for BookDetailFragment.onDescriptionLoaded to show.
 */
package app.library;

import app.base.ApiPayload;
import app.base.ApiResponse;

import events.DescriptionLoadedEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DescriptionCallback implements Callback<ApiResponse<String>> {
    @Override
    public void onFailure(Call<ApiResponse<String>> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
    }

    @Override
    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            ApiPayload apiPayload = ((ApiResponse) body).result;
            // An error payload, like a non-success status, posts nothing.
            if (!apiPayload.error) {
                String str = (String) apiPayload.data;
                EventBus eventBus = EventBus.getDefault();
                // A null description returns here, before any event is posted.
                if (str == null) {
                    return;
                }
                eventBus.post(new DescriptionLoadedEvent(str));
            }
        }
    }
}
