package app.course2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.base.WebApiManager;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server that a video course element was watched (JsonPregledKursa.setPregledanaJedinica
 * with the element's id), off the main thread. A failure is only logged.
 */
public class MarkWatchedTask extends AsyncTask<Integer, Void, Void> {
    public final WebApiManager manager;

    public MarkWatchedTask(Context context) {
        this.manager = WebApiManager.getInstance(context);
    }

    @Override
    protected Void doInBackground(Integer... ids) {
        String url = com.selmetec.dls.features.WebApi.serviceBaseUrl
                + "RPCHandler.php?data[method]=JsonPregledKursa.setPregledanaJedinica&data[licence][]=&data[licence][]="
                + manager.getSavedKey() + "&data[id][]=1&data[params][]=" + ids[0];
        try (Response response = manager.getHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                Log.d("MarkWatchedTask", "doInBackground: " + response.code() + ", " + response.message());
            }
        } catch (IOException e) {
            Log.e("MarkWatchedTask", "doInBackground: ", e);
        }
        return null;
    }
}
