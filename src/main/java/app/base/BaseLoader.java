/*
 * AsyncTaskLoader base that caches its last result and gives subclasses the shared WebApiManager,
 * its WebApi and a helper for blocking OkHttp calls. deliverResult stores every result but
 * forwards it only while the loader is started, and stopping or resetting cancels a running load.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetec.dls.features.WebApi;

import java.io.IOException;
import java.util.Objects;

import androidx.loader.content.AsyncTaskLoader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseLoader<D> extends AsyncTaskLoader<D> {

    public WebApiManager manager;
    public WebApi webApi;

    public D data;

    public BaseLoader(Context context) {
        super(context);
        manager = WebApiManager.getInstance(context);
        webApi = manager.getWebApi();
    }

    @Override
    public void deliverResult(D data) {
        this.data = data;
        if(isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void onReset() {
        // Reset also drops the cache, so the next start loads afresh.
        cancelLoad();

        if(data != null) {
            data = null;
        }
    }

    @Override
    public void onStartLoading() {
        D data = this.data;

        if(data != null) {
            // Cached data is re-delivered without loading unless a content change is pending,
            // which forces a reload.
            boolean updateCursor = takeContentChanged();
            if(updateCursor) {
                forceLoad();
            } else {
                this.data = data;
                if(isStarted()) {
                    super.deliverResult(data);
                }
            }
        } else {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    public String getPreferenceKey() {
        // Same preference file and key that WebApiManager.saveKey writes.
        SharedPreferences prefs = getContext().getSharedPreferences("web_preferences", Context.MODE_PRIVATE);
        return prefs.getString("web_preferences_pk", "");
    }

    public Response executeRequest(String url) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        OkHttpClient httpClient = manager.getHttpClient();
        Objects.requireNonNull(httpClient);
        // Blocks the calling thread; the shared client's timeouts and URL-rewriting interceptor
        // apply.
        return httpClient.newCall(request).execute();
    }
}
