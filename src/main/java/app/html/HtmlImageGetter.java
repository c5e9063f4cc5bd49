/*
 * Supplies images for Html.fromHtml by returning an empty LevelListDrawable at once and filling it
 * when a background download finishes. getDrawable rewrites the source URL and hands it, with the
 * drawable, to an ImageLoadTask. The task decodes the bitmap off the main thread, then on the main
 * thread adds it as level 1, sizes the bounds and notifies the listener, which also converts the
 * bitmap and supplies the width limit.
 */
package app.html;

import app.binding.UrlBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.text.StringsKt;

public final class HtmlImageGetter implements Html.ImageGetter {
    public final ImageListener listener;

    public HtmlImageGetter(ImageListener listener) {
        this.listener = listener;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        String source1 = source;
        if (StringsKt.startsWith(source, "/", false) == true) {
            // Base URL without its trailing slash
            String baseUrl = "https://www2.coursehub1.example/".substring(0, 31);
            source1 = baseUrl + source;
        } else if (StringsKt.startsWith(source, "http:", false) == true) {
            source1 = "https" + source.substring(4);
        }

        (new HtmlImageGetter.ImageLoadTask()).execute(new Object[]{source1, drawable});
        return drawable;
    }

    public final class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {
        public LevelListDrawable drawable;

        @Override
        public Bitmap doInBackground(Object... params) {
            this.drawable = (LevelListDrawable) params[1];
            Bitmap bitmap = null;

            // Try-with-resources closes the stream; a malformed URL or a network failure is logged
            // and leaves the bitmap null.
            try (InputStream stream = (new URL(UrlBuilder.serverUrl((String) params[0]))).openStream()) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                Log.e("ImageLoaderAsyncTask", "doInBackground: ", e);
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // After a failed download the drawable stays empty and the listener is not called.
            if (bitmap != null) {
                this.getLevelDrawable().addLevel(1, 1, HtmlImageGetter.this.listener.toDrawable(bitmap));
                int maxWidth = HtmlImageGetter.this.listener.getMaxDisplayWidth();
                // Trace: a 300x200 bitmap doubles to 600x400; with a 480 limit the height becomes
                // 400*480/600 = 320 and the width 480.
                int newWidth = bitmap.getWidth() * 2;
                int newHeight = bitmap.getHeight() * 2;
                // Scale down to the display width, keeping the aspect ratio
                if (maxWidth < newWidth) {
                    int scaledHeight = newHeight * maxWidth / newWidth;
                    newWidth = maxWidth;
                    newHeight = scaledHeight;
                }

                this.getLevelDrawable().setBounds(0, 0, newWidth, newHeight);
                // Level 1 selects the bitmap drawable added above.
                this.getLevelDrawable().setLevel(1);
                HtmlImageGetter.this.listener.onImageLoaded();
            }
        }

        public final LevelListDrawable getLevelDrawable() {
            return this.drawable;
        }
    }

    public interface ImageListener {
        void onImageLoaded();

        BitmapDrawable toDrawable(Bitmap bitmap);

        int getMaxDisplayWidth();
    }
}
