package app.util2;

import app.binding.UrlBuilder;
import fensatix.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * AsyncTask koji služi za preuzimanje datoteka.
 * Nakon uspješnog preuzimanja poziva se onSuccess.
 */
public final class DownloadTask extends AsyncTask<String, Void, Boolean> {
    public final File outputFile;
    public final FileCallback callback;
    public final String url;

    /**
     * Komunikacioni interfejs koga je potrebno implementirati kako bi smo saznali
     * kada je preuzimanje završeno.
     */
    public interface FileCallback {
      void onFileReady(File file);
    }

    /**
     * @param remoteFile adresa datoteke koja se preuzima.
     * @param outputFile datoteka u koju se upisuje preuzeti sadržaj.
     * @param onSuccess poziva se nakon uspješnog preuzimanja.
     */
    public DownloadTask(String remoteFile, File outputFile, FileCallback onSuccess) {
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      this.url = remoteFile;
      this.outputFile = outputFile;
      this.callback = onSuccess;
    }

    @Override
    public Boolean doInBackground(String... params) {
     if (ErrorReporter.hasCrashed(this)) {
        return null;
     }
     try {
      Intrinsics.checkNotNullParameter(params, "args");

      try {
         URL url = new URL(UrlBuilder.serverUrl(this.url));
         URLConnection conn = url.openConnection();
         Intrinsics.checkNotNullExpressionValue(conn, "conn");

         // getContentLength returns -1 when the server sends no length. The body is then read until
         // the stream ends. A stream that ends before the declared length is reached returns
         // false.
         int downloadSize = conn.getContentLength();
         byte[] buffer;
         try (DataInputStream stream = new DataInputStream(new BufferedInputStream(conn.getInputStream()))) {
            // The whole file is held in memory, and the output file is opened only after every byte
            // has been read.
            if (downloadSize >= 0) {
               buffer = new byte[downloadSize];
               stream.readFully(buffer);
            } else {
               ByteArrayOutputStream bytes = new ByteArrayOutputStream();
               int b;
               while ((b = stream.read()) != -1) {
                  bytes.write(b);
               }
               buffer = bytes.toByteArray();
            }
         }
         try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(this.outputFile))) {
            fos.write(buffer);
            fos.flush();
         }
         return true;
      } catch (Exception e) {
         // Any URL or I/O failure returns false, so onPostExecute does not call the callback.
         return false;
      }
     } catch (Throwable t) {
        ErrorReporter.handleError(t, this);
      }
      return null;
    }

    @Override
    public void onPostExecute(Boolean success) {
     if (ErrorReporter.hasCrashed(this)) {
        return;
     }
     try {
      if (success && !ErrorReporter.hasCrashed(this)) {
          try {
            callback.onFileReady(outputFile);
          } catch (Throwable t) {
            ErrorReporter.handleError(t, this);
          }
        }
      } catch (Throwable t) {
        ErrorReporter.handleError(t, this);
      }
    }
}
