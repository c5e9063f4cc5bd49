package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetec.dls.features.WebApi;

import java.io.IOException;
import java.util.Objects;

import c1.a_2;
import nf.b0;
import nf.o_2;
import nf.w_2;
import nf.y_2;
import nf.z;

public abstract class BaseLoader<D> extends a_2<D> {

    public WebApiManager manager;
    public WebApi webApi;

    public D data;

    public BaseLoader(Context context) {
        super(context);
        manager = WebApiManager.getInstance(context);
        webApi = manager.getWebApi();
    }

    @Override
    public void a(D data) {
        this.data = data;
        if(this.d) {
            super.a(data);
        }
    }

    @Override
    public void d() {
        c();

        if(data != null) {
            data = null;
        }
    }

    @Override
    public void e() {
        D data = this.data;

        if(data != null) {
            boolean updateCursor = g;
            g = false;

            h |= updateCursor;
            if(updateCursor) {
                j();
            } else {
                this.data = data;
                if(this.d) {
                    super.a(data);
                }
            }
        } else {
            j();
        }
    }

    @Override
    public void f() {
        c();
    }

    public String getPreferenceKey() {
        SharedPreferences prefs = c.getSharedPreferences("web_preferences", Context.MODE_PRIVATE);
        return prefs.getString("web_preferences_pk", "");
    }

    public b0 executeRequest(String url) throws IOException {
        z.a_2 requestBuilder = new z.a_2();
        requestBuilder.e(url);
        z request = requestBuilder.a();

        w_2 httpClient = manager.getHttpClient();
        Objects.requireNonNull(httpClient);
        y_2 call = new y_2(httpClient, request, false);
        call.s = ((o_2) httpClient.u).a;
        return call.a();
    }
}
