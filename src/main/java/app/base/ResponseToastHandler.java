/*
 * Loader callbacks for ApiResponse envelopes that report failures as short toasts and keep the
 * payload data of a successful call in result.
 */
package app.base;

import android.widget.Toast;

import com.selmetec.iss.R;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import retrofit2.Response;

public abstract class ResponseToastHandler<D> implements LoaderManager.LoaderCallbacks<Response<ApiResponse<D>>> {

    /**
     * Any failing response leaves this unchanged, so it may hold an earlier result or null.
     */
    public D result;

    public void handleResponse(Loader<Response<ApiResponse<D>>> loader, Response<ApiResponse<D>> data) {
        if(data == null) {
            Toast.makeText(loader.getContext(),
                    R.string.error_message_internet_connection,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if(!data.isSuccessful()) {
            // Shows text such as "404 Not Found".
            Toast.makeText(loader.getContext(), "" + data.code() + " " + data.message(),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        ApiResponse<D> response = data.body();
        ApiPayload<D> payload = response.result;

        // A missing payload returns without a toast.
        if(payload == null) {
            return;
        }

        // The payload's own message is shown when its flag is set.
        if(payload.error) {
            Toast.makeText(loader.getContext(), payload.message, Toast.LENGTH_SHORT).show();
            return;
        }

        result = payload.data;
    }

    @Override
    public void onLoaderReset(Loader<Response<ApiResponse<D>>> loader) {

    }
}
