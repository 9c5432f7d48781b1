/*
 * Shows an image of a URL in an ImageView through the Coil image library, the placeholder while it
 * loads, and tells a callback whether the image loaded.
 */
package imageloader

import android.content.Context
import android.widget.ImageView
import coil.load

class ImageLoader private constructor(private val context: Context) {
    interface Callback {
        fun onLoaded(imageView: ImageView)
        fun onFailed(imageView: ImageView)
    }

    fun loadImage(url: String?, imageView: ImageView, placeholderRes: Int, callback: Callback?) {
        imageView.load(url) {
            placeholder(placeholderRes)
            listener(onSuccess = { _, _ -> callback?.onLoaded(imageView) }, onError = { _, _ -> callback?.onFailed(imageView) })
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageLoader = ImageLoader(context.applicationContext ?: context)
    }
}
