/*
 * Sizes the popup image to fit the container and root layout, then loads the URL into it. Without
 * a context, it only dismisses the popup if it is still added.
 */
package callenix

import android.view.ViewGroup
import com.torlanix.callenix.CalleNix
import l5.DisplayUtils
import t4.ImageLoader

class PopupImageLoader(
    private val calleNix: CalleNix,
    private val imageUrl: String?
) : Runnable {
    override fun run() {
        val url = imageUrl!!
        calleNix.run {
            if (context == null) {
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            } else {
                val layoutParams: ViewGroup.LayoutParams = binding.popupImage.layoutParams
                val screenW = binding.imageContainer.width
                // Example: a container width of 1000 px with an aspect ratio of 1.5 gives a height
                // of 1500 px.
                val popWindowH = (screenW * viewModel.getAspectRatio()).toInt()
                val screenH = binding.rootLayout.height
                val titleH = DisplayUtils.dpToPx(80f, resources.displayMetrics)
                // Shrink the image to fit the screen height when it would be too tall
                if (popWindowH + titleH > screenH) {
                    // Example: with a root of 1200 px and a title of 200 px, the height becomes
                    // 1000 px and the width 1000/1.5 = 666 px, which keeps the ratio.
                    layoutParams.height = screenH - titleH
                    layoutParams.width = ((screenH - titleH) / viewModel.getAspectRatio()).toInt()
                } else {
                    layoutParams.height = (screenW * viewModel.getAspectRatio()).toInt()
                    layoutParams.width = screenW
                }
                ImageLoader.getInstance(context).load(binding.popupImage, url)
            }
        }
    }
}
