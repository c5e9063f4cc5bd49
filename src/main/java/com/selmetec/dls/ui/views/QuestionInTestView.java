/*
 * Compound view that shows one test question: an HTML body, a video or an image picked from the
 * question's title, and a pass or fail mark. The constructor inflates the layout and wraps its
 * four children in an ArticleViewHolder, throwing if any is missing. setUpQuestion fills those
 * views from a Question and stopVideo pauses playback. onDetachedFromWindow drops the holder,
 * after which getBinding throws, so both methods must be called while the view is attached.
 */
package com.selmetec.dls.ui.views;

import app.binding2.ArticleViewHolder;
import com.squareup.picasso.Picasso;
import app.calendar.ClickDispatcher;
import app.model2.Question;
import app.binding.StringUtils;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmetec.iss.R;

import java.util.Objects;

public final class QuestionInTestView extends ConstraintLayout {
    public static final int DEFAULT_CODE = 0;
    public ArticleViewHolder binding;
    public final MediaController mediaController;

    public QuestionInTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mediaController = new MediaController(context);
        LayoutInflater.from(context).inflate(R.layout.question_in_test_view, this);
        // i tracks the id being looked up, so the exception names the first missing view; if
        // questionTextView is absent, the message names that id.
        int i = R.id.questionImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.questionImageView);
        if (imageView != null) {
            i = R.id.questionTextView;
            HtmlTextView htmlTextView = (HtmlTextView) ViewBindings.findChildViewById(this, R.id.questionTextView);
            if (htmlTextView != null) {
                i = R.id.questionVideoView;
                VideoView videoView = (VideoView) ViewBindings.findChildViewById(this, R.id.questionVideoView);
                if (videoView != null) {
                    i = R.id.resultMarkImageView;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.resultMarkImageView);
                    if (imageView2 != null) {
                        this.binding = new ArticleViewHolder(this, imageView, htmlTextView, videoView, imageView2);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final void setUpQuestion(Question testItem) {
        String content = testItem.content;
        if (content != null) {
            if (content.length() != 0) {
                String str;
                // Single-choice bodies are flattened to plain text first, so "<b>A</b>" is passed
                // on as "A"; other bodies go on as raw HTML.
                if (testItem.isSingleChoice()) {
                    str = Html.fromHtml(testItem.content).toString();
                } else {
                    str = testItem.content;
                }
                getBinding().bodyView.setVisibility(View.VISIBLE);
                HtmlTextView questionTextView = getBinding().bodyView;
                HtmlTextView.setHtmlWithGetter(questionTextView, str, null, 2);
            } else {
                getBinding().bodyView.setVisibility(View.GONE);
            }
        } else {
            getBinding().bodyView.setVisibility(View.GONE);
        }
        String str3 = testItem.title;
        // A title starting with "video" is a file name appended to the fixed upload URL and played
        // at once, with the image hidden.
        if (str3 != null && str3.startsWith("video")) {
            getBinding().imageView.setVisibility(View.GONE);
            getBinding().videoView.setVisibility(View.VISIBLE);
            // The controller is anchored to the video view before being attached to it.
            this.mediaController.setAnchorView(getBinding().videoView);
            getBinding().videoView.setMediaController(this.mediaController);
            StringBuilder o = StringUtils.builderOf("https://www2.school.example/dl/tls/upload/").append(testItem.title);
            getBinding().videoView.setVideoPath(o.toString());
            getBinding().videoView.start();
        } else {
            String str4 = testItem.title;
            // Otherwise a non-empty title shows the image, loaded from testItem.text, and makes it
            // clickable; a null or empty title changes neither view's visibility.
            if (str4 != null && !str4.isEmpty()) {
                getBinding().imageView.setOnClickListener(new ClickDispatcher(testItem, 18));
                getBinding().videoView.setVisibility(View.GONE);
                getBinding().imageView.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(testItem.text).into(getBinding().imageView, null);
            }
        }
        // Questions that are not required hide the mark with INVISIBLE, which keeps its space in
        // the layout.
        if (!testItem.required) {
            getBinding().thumbView.setVisibility(View.INVISIBLE);
            return;
        }
        getBinding().thumbView.setVisibility(View.VISIBLE);
        // Only a positive score shows the ok mark; 0 or negative points show the fail mark.
        if (testItem.points > 0) {
            getBinding().thumbView.setImageResource(R.drawable.test_result_ok);
        } else {
            getBinding().thumbView.setImageResource(R.drawable.test_result_fail);
        }
    }

    private final ArticleViewHolder getBinding() {
        ArticleViewHolder articleViewHolder = this.binding;
        Objects.requireNonNull(articleViewHolder);
        return articleViewHolder;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the constructor sets the binding, so once detached the view's methods throw through
        // getBinding even if the view is attached again.
        this.binding = null;
    }

    public final void stopVideo() {
        getBinding().videoView.pause();
        this.mediaController.hide();
    }
}
