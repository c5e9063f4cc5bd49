/*
 * Text view that renders HTML through a lazily created HtmlImageGetter and acts as that getter's
 * listener. Its listener methods give the parent's width as the maximum image width, build
 * BitmapDrawables with this view's resources, and relayout when an image has loaded. setHtml goes
 * through the static setHtmlWithGetter, which picks the Html.fromHtml overload for the running API
 * level.
 */
package com.selmetec.dls.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.View
import app.html.HtmlImageGetter

class HtmlTextView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatTextView(context, attrs), HtmlImageGetter.ImageListener {

    private val htmlImageGetter by lazy {
        HtmlImageGetter(this)
    }

    override fun onImageLoaded() {
        // Assigning the same text again makes the view lay out and redraw so the loaded image
        // shows.
        text = text
    }

    override fun toDrawable(bitmap: Bitmap): BitmapDrawable = BitmapDrawable(resources, bitmap)

    override fun getMaxDisplayWidth(): Int = (parent as View).width

    companion object {
        @JvmStatic
        fun setHtmlWithGetter(view: HtmlTextView, htmlText: String, tagHandler: Html.TagHandler?, flags: Int) {
            val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT, view.htmlImageGetter, null)
            } else {
                Html.fromHtml(htmlText, view.htmlImageGetter, null)
            }

            view.text = sequence
        }
    }

    fun setHtml(htmlText: String) {
        setHtmlWithGetter(this, htmlText, null, 2)
    }
}
