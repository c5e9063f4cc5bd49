package app.base;

import android.widget.Toast;

import com.selmetec.iss.R;

import c1.b_2;

import retrofit2.Response;

public abstract class ResponseToastHandler<D> implements b1.a_2.a_3<Response<ApiResponse<D>>> {

    public D result;

    public void handleResponse(b_2<Response<ApiResponse<D>>> loader, Response<ApiResponse<D>> data) {
        if(data == null) {
            Toast.makeText(loader.c,
                    R.string.error_message_internet_connection,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if(!data.isSuccessful()) {
            Toast.makeText(loader.c, "" + data.code() + " " + data.message(),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        ApiResponse<D> response = data.body();
        ApiPayload<D> payload = response.result;

        if(payload == null) {
            return;
        }

        if(payload.error) {
            Toast.makeText(loader.c, payload.message, Toast.LENGTH_SHORT).show();
            return;
        }

        result = payload.data;
    }

    @Override
    public void g(b_2<Response<ApiResponse<D>>> loader) {

    }
}
