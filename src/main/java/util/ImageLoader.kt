/*
 * Shows an image of a URL in an ImageView. Stand-in for an image library: no image is fetched, the
 * placeholder is shown and stays (the error image when the URL is blank).
 */
package util

import android.content.Context
import android.widget.ImageView

class ImageLoader private constructor(private val context: Context) {
    fun load(url: String?, imageView: ImageView, placeholderRes: Int, errorRes: Int) {
        imageView.setImageResource(if (url.isNullOrBlank()) errorRes else placeholderRes)
    }

    fun load(imageView: ImageView, url: String?) {
        imageView.setImageResource(resources.DrawableRes.bg_default)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageLoader = ImageLoader(context.applicationContext ?: context)

        @JvmStatic
        fun with(context: Context): ImageLoader = getInstance(context)
    }
}
