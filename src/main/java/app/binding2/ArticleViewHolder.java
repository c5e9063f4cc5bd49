/*
 * Holds the views of one article layout as final fields: an image, an HTML text body, a video and
 * a second image. The root view passed to the constructor is accepted but not stored.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.selmetec.dls.ui.views.HtmlTextView;

public final class ArticleViewHolder {
    public final ImageView imageView;
    public final HtmlTextView bodyView;
    public final VideoView videoView;
    public final ImageView thumbView;

    public ArticleViewHolder(View view, ImageView imageView, HtmlTextView htmlTextView, VideoView videoView, ImageView imageView2) {
        this.imageView = imageView;
        this.bodyView = htmlTextView;
        this.videoView = videoView;
        this.thumbView = imageView2;
    }
}
