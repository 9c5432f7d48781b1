/*
 * One image of an image slider: its URL, the badge image URLs drawn over it, whether it is a video
 * cover, and how it is scaled.
 */
package imageslider

import android.widget.ImageView

data class ImageItem(val url: String?, val badges: List<String>, val isVideo: Boolean, val scaleType: ImageView.ScaleType)
