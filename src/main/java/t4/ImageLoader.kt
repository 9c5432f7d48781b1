/*
 * Loads images from URLs into image views, through the Coil image library and the image loader of
 * each view's context.
 */
package t4

import android.content.Context
import android.widget.ImageView
import coil.load

class ImageLoader private constructor() {

    fun load(imageView: ImageView, url: String) {
        imageView.load(url)
    }

    companion object {
        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun getInstance(context: Context?): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader().also { instance = it }
            }
    }
}
