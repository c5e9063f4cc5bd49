/*
 * Text view that renders HTML with tappable links and loads inline images over the network.
 * setHtml parses the markup with this view as the image getter, so getDrawable is called for each
 * img tag. getDrawable returns an empty LevelListDrawable at once and starts an ImageLoaderTask,
 * which downloads and decodes the bitmap off the main thread. When the bitmap arrives, the task
 * adds it as level 1 of that same drawable and sizes it to fit the parent's width. It then
 * reassigns the text so the view lays out and draws again.
 */
package com.selmetec.dls.ui.views

import app.binding.UrlBuilder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.AsyncTask
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.squareup.picasso.Picasso
import java.io.IOException
import java.net.URL

class ChatHtmlTextView constructor(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs), Html.ImageGetter {

    init {
        // Without LinkMovementMethod, links in the parsed HTML would not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getDrawable(source: String): Drawable {
        val mutableSource = source

        val drawable = LevelListDrawable()
        // Relative paths get a fixed https host put in front, and an http scheme is changed to
        // https; any other source passes through unchanged.
        val actualSource = when {
            mutableSource.startsWith("/") -> "https://www2.school.example" + mutableSource
            mutableSource.startsWith("http:") -> mutableSource.replaceFirst("http:", "https:")
            else -> mutableSource
        }

        // Prefetch the image into Picasso's cache
        Picasso.with(context).load(actualSource).fetch()

        ImageLoaderTask().execute(actualSource, drawable)


        return drawable
    }

    fun setHtml(htmlText: String) {
        val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT, this, null)
        } else {
            Html.fromHtml(htmlText, this, null)
        }

        this.text = sequence
    }

    inner class ImageLoaderTask : AsyncTask<Any, Void, Bitmap>() {

        lateinit var drawable: LevelListDrawable

        override fun doInBackground(vararg params: Any?): Bitmap? {
            drawable = params[1] as LevelListDrawable
            var bitmap: Bitmap? = null

            try {
                val inputStream = URL(UrlBuilder.serverUrl(params[0] as String)).openStream()
                val options = BitmapFactory.Options()
                // Decodes at half the width and half the height, a quarter of the pixels, which
                // keeps memory use down.
                options.inSampleSize = 2
                bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: IOException) {
                Log.e("ImageLoaderAsyncTask", "doInBackground: ", e)
            }

            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            bitmap?.let {
                drawable.addLevel(1, 1, BitmapDrawable(resources, bitmap))

                val preferedWidth: Int
                val preferedHeight: Int

                val maxWidth = (parent as View).width
                val width = bitmap.width

                // Only images wider than the parent are shrunk, with integer math keeping the
                // aspect ratio: a 600x400 bitmap in a 300-pixel-wide parent gets bounds 300x200,
                // while a narrower bitmap keeps its own size.
                if(maxWidth < width) {
                    preferedWidth = maxWidth
                    preferedHeight = preferedWidth * bitmap.height / width //keep aspect ratio
                } else {
                    preferedWidth = width
                    preferedHeight = bitmap.height
                }

                drawable.setBounds(0, 0, preferedWidth, preferedHeight)
                drawable.level = 1

                //revalidating to forces layout and draw
                text = text
            }
        }
    }
}
