/*
 * Shows an image of a URL in an ImageView and reports to a callback. Stand-in for an image library: no image
 * is fetched, the placeholder is shown and the callback hears that loading failed.
 */
package imageloader

import android.content.Context
import android.widget.ImageView

class ImageLoader private constructor(private val context: Context) {
    interface Callback {
        fun onLoaded(imageView: ImageView)
        fun onFailed(imageView: ImageView)
    }

    fun loadImage(url: String?, imageView: ImageView, placeholderRes: Int, callback: Callback?) {
        imageView.setImageResource(placeholderRes)
        callback?.onFailed(imageView)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageLoader = ImageLoader(context.applicationContext ?: context)
    }
}
