/*
 * Posts a PopupImageLoader for the received URL onto the image container's message queue.
 */
package callenix

import com.torlanix.callenix.CalleNix

class PopupImageCallback(private val calleNix: CalleNix) : (String?) -> Unit {
    override fun invoke(imageUrl: String?) {
        calleNix.binding.imageContainer.post(PopupImageLoader(calleNix, imageUrl))
    }
}
