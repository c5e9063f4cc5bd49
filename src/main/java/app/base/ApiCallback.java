/*
 * Adapts a Retrofit callback for ApiResult envelopes into two hooks: onSuccess with the unwrapped
 * data, or showError with a resource id, a display message and any throwable. onResponse rejects,
 * in order, a null response, a non-2xx status, a missing body, a failed envelope and null data.
 * onFailure sorts exceptions into connection, HTTP, parse and other errors. Without a context,
 * messages are empty strings.
 */
package app.base;

import android.content.Context;

import com.google.gson.JsonParseException;

import com.selmetec.iss.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiCallback<D> implements Callback<ApiResult<D>> {
    public final Context context;

    public ApiCallback(Context context) {
        // Storing the application context keeps a pending call from holding an Activity.
        this.context = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public void onResponse(Call<ApiResult<D>> call, Response<ApiResult<D>> response) {
        if(response == null) {
            String m = context != null ? context.getString(R.string.error_message_data)
                    : "";
            showError(R.string.error_message_data, m, null);
            return;
        }

        if(!response.isSuccessful()) {
            // resId 0 marks a composed message: status 500 with "Server Error" becomes
            // "#500\nServer Error".
            showError(0, formatError(response.message(), response.code()), null);
            return;
        }

        ApiResult<D> result = response.body();
        if(result == null) {
            String m = context != null ? context.getString(R.string.error_message_data)
                    : "";
            showError(R.string.error_message_data, m, null);
            return;
        }

        // This is also false when the server sent neither error nor data; that case takes the
        // error == null branch.
        if(!result.isSuccess()) {
            ApiResult.ApiError error = result.error;
            String m;
            int resId = R.string.error_unknown;

            if(error == null) {
                m = context != null ? context.getString(R.string.error_unknown) : "";
            } else {
                m = error.message;
                // A server error without text falls back to the unknown-error string before the
                // code is prefixed.
                if(m == null) {
                    m = context != null ? context.getString(R.string.error_unknown) : "";
                }
                m = formatError(m, error.code);
                resId = 0;
            }

            showError(resId, m, null);
            return;
        }

        D d = result.data;
        if(d == null) {
            String m = context != null ? context.getString(R.string.error_message_data)
                    : "";
            showError(R.string.error_message_data, m, null);
            return;
        }

        onSuccess(d);
    }

    @Override
    public void onFailure(Call<ApiResult<D>> call, Throwable t) {
        String m;
        int resId;

        // Refused connections, timeouts and unresolved hosts count as connection problems.
        if(t instanceof ConnectException ||
                t instanceof SocketTimeoutException ||
                t instanceof UnknownHostException) {
            resId = R.string.error_message_internet_connection;
            m = context != null ? context.getString(R.string.error_message_internet_connection)
                    : "";
        } else {
            resId = 0;
            int code;
            if(t instanceof HttpException) {
                HttpException e = (HttpException) t;
                m = e.message();
                code = e.code();
            } else if(t instanceof JsonParseException) {
                // Parse failures keep their resource id; code 0 leaves the message unformatted.
                resId = R.string.error_message_data;
                m = context != null ? context.getString(R.string.error_message_data) : "";
                code = 0;
            } else {
                // Other failures use the unknown-error text but pass resId 0.
                m = context != null ? context.getString(R.string.error_unknown) : "";
                code = 0;
            }

            m = formatError(m, code);
        }

        showError(resId, m, t);
    }

    public final String formatError(String message, int code) {
        // 403 and "Forbidden" give "#403\nForbidden"; code 0 returns the message as is.
        return code != 0 ? ("#" + code + '\n' + message) : message;
    }

    public abstract void onSuccess(D d);

    public abstract void showError(int resId, String message, Throwable t);
}
