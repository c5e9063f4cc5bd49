/*
 * Downloads a URL into the app's external Downloads directory under the given file name and
 * returns that file. If a file with that name already exists, the network is not touched at all.
 * Otherwise the file is created, then the response body is streamed into it with Okio. An IO
 * failure, an unsuccessful HTTP status or a null body deletes the file and returns null.
 */
package videodownload;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.base.BaseLoader;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public final class VideoDownloadLoader extends BaseLoader<File> {
    public String url;

    public String fileName;

    public VideoDownloadLoader(Context context, String url, String fileName) {
        super(context);
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public File loadInBackground() {
        Response<ResponseBody> response;
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // An existing file is returned as is, with no size or content check.
        if (!file.exists()) {
            try {
                file.createNewFile();
                Call<ResponseBody> call = this.webApi.downloadVideoFile(url);
                try {
                    response = call.execute();
                } catch (IOException e) {
                    Log.e("a", "loadInBackground: ", e);
                    // Each failure path deletes the created file. An empty leftover would
                    // otherwise pass the exists check on the next call and be returned as a
                    // finished download.
                    file.delete();
                    return null;
                }
                if (!response.isSuccessful()) {
                    Log.d("a", "loadInBackground: " + response.code() + ", " + response.message());
                    file.delete();
                    return null;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    file.delete();
                    return null;
                }
                try {
                    Sink sink = Okio.sink(file);
                    BufferedSink bufferedSink = Okio.buffer(sink);
                    try {
                        // writeAll streams the body source straight to the file without holding
                        // the whole body in memory. The finally blocks close the sink and then the
                        // body even when writing throws.
                        bufferedSink.writeAll(body.source());
                    } finally {
                        bufferedSink.close();
                    }
                } finally {
                    body.close();
                }
            } catch (IOException e) {
                Log.e("a", "loadInBackground: ", e);
                file.delete();
                return null;
            }
        }
        return file;
    }
}
