/*
 * Loader base whose result is a whole Retrofit Response wrapping an ApiResult, paired with
 * ResultCallback, which turns the delivered response into either one error string or the unwrapped
 * data. A null response is reported as a data error when a network is connected and as a
 * connection error otherwise. HTTP and envelope failures are formatted with their codes.
 */
package app.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selmetec.iss.R;

import java.util.Locale;

import retrofit2.Response;

public abstract class NetworkLoader<D> extends BaseLoader<Response<ApiResult<D>>> {

    public NetworkLoader(Context context) {
        super(context);
    }

    /**
     * Subclasses must still supply onCreateLoader, showError and onSuccess; onLoaderReset does
     * nothing.
     */
    public abstract static class ResultCallback<D> implements androidx.loader.app.LoaderManager.LoaderCallbacks<Response<ApiResult<D>>> {
        @Override
        public void onLoadFinished(androidx.loader.content.Loader<Response<ApiResult<D>>> loader, Response<ApiResult<D>> data) {
            String errorMessage;

            if(data == null) {
                ConnectivityManager cm = (ConnectivityManager)loader.getContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnected();

                errorMessage = loader.getContext().getString(isConnected
                        ? R.string.error_message_data
                        : R.string.error_message_internet_connection);
            } else {
                if(!data.isSuccessful()) {
                    // For example, status 404 with message "Not Found" gives "#404 Not Found".
                    errorMessage = String.format(Locale.getDefault(), "#%d %s",
                            data.code(), data.message());
                } else {
                    ApiResult<D> result = data.body();
                    if(result.isSuccess()) {
                        D d = result.data;
                        if(d != null) {
                            errorMessage = null;
                        } else {
                            errorMessage = loader.getContext().getString(R.string.error_unknown);
                        }
                    } else {
                        ApiResult.ApiError error = result.error;
                        if(error != null) {
                            // For example, error no 7 with message "Bad key" gives "no:7 Bad key";
                            // a null message prints as "null".
                            errorMessage = String.format(Locale.getDefault(),
                                    "no:%d %s", error.code, error.message);
                        } else {
                            errorMessage = loader.getContext().getString(R.string.error_unknown);
                        }
                    }
                }
            }

            if(errorMessage != null) {
                showError(errorMessage);
                return;
            }

            // Reaching here means errorMessage is null, so the response was non-null, successful
            // and carried data.
            ApiResult<D> result = data.body();
            D d = result.data;

            onSuccess(d);
        }

        public abstract void showError(String errorMessage);

        public abstract void onSuccess(D d);

        @Override
        public void onLoaderReset(androidx.loader.content.Loader<Response<ApiResult<D>>> loader) {

        }
    }
}
