/*
 * Downloads a file into the app's external Downloads folder on a loader, reusing a copy already on
 * disk. loadInBackground creates an empty file, runs the web call synchronously, streams the body
 * into the file with Okio and returns the file. Every failure deletes the placeholder and returns
 * null, so a later load tries again instead of reusing a partial file.
 */
package app.course2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.base.BaseLoader;

import com.selmetec.dls.DlsApp;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class FileDownloadLoader extends BaseLoader<File> {
    public static final int LOADER_ID = 0;
    public String url;
    public String fileName;

    public FileDownloadLoader(Context context, String url, String fileName) {
        super(context);
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public File loadInBackground() {
        // The loader's context is cast to DlsApp. The name is lowercased, so "Notes.PDF" and
        // "notes.pdf" map to the same file.
        File result = new File(((DlsApp) getContext())
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName.toLowerCase());

        // An existing file is returned without any request, whatever its size.
        if (!result.exists()) {
            try {
                result.createNewFile();
            } catch (IOException e) {
                Log.e("a", "loadInBackground: ", e);
                return null;
            }

            // webApi comes from BaseLoader. The call runs on the thread that called
            // loadInBackground.
            Call<ResponseBody> call = webApi.downloadFile(url);
            Response<ResponseBody> response;

            try {
                response = call.execute();
            } catch (IOException e) {
                Log.e("a", "loadInBackground: ", e);
                result.delete();
                return null;
            }

            if (!response.isSuccessful()) {
                Log.d("a", "loadInBackground: " +
                        response.code() + ", " +
                        response.message());

                result.delete();
                return null;
            }

            BufferedSink bufferedSink = null;
            try {
                Sink fileSink = Okio.sink(result);
                bufferedSink = Okio.buffer(fileSink);
                // writeAll drains the whole response body, and closing flushes the buffer to disk.
                bufferedSink.writeAll(response.body().source());

                bufferedSink.close();
            } catch (IOException e) {
                Log.e("a", "loadInBackground: ", e);
                if (bufferedSink != null) {
                    try {
                        bufferedSink.close();
                    } catch (IOException ignored) {
                    }
                }
                result.delete();
                return null;
            }
        }

        return result;
    }
}
