/*
 * Shows an image of a URL in an ImageView, through the Coil image library: the placeholder while it
 * loads, the error image when the URL is blank or the load fails.
 */
package util

import android.content.Context
import android.widget.ImageView
import coil.load

class ImageLoader private constructor(private val context: Context) {
    fun load(url: String?, imageView: ImageView, placeholderRes: Int, errorRes: Int) {
        if (url.isNullOrBlank()) imageView.setImageResource(errorRes)
        else imageView.load(url) { placeholder(placeholderRes); error(errorRes) }
    }

    fun load(imageView: ImageView, url: String?) {
        imageView.load(url) { placeholder(resources.DrawableRes.bg_default) }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageLoader = ImageLoader(context.applicationContext ?: context)

        @JvmStatic
        fun with(context: Context): ImageLoader = getInstance(context)
    }
}
