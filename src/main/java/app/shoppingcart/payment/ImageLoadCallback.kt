/*
 * The payment channel image's load callback: a channel without its image keeps the placeholder.
 */
package app.shoppingcart.payment

import android.widget.ImageView
import imageloader.ImageLoader

class ImageLoadCallback : ImageLoader.Callback {
    override fun onLoaded(imageView: ImageView) = Unit
    override fun onFailed(imageView: ImageView) = Unit
}
