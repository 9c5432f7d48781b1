/*
 * The pages of the product image pager: each image of imageList, with its badges over its top corner.
 * A tap on a page goes to the listener.
 */
package productimage

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import coil.load
import imageslider.ImageItem

class ProductImageAdapter : PagerAdapter() {
    interface Listener {
        fun onImageClick(position: Int, item: ImageItem)
    }

    var listener: Listener? = null
    val imageList: MutableList<ImageItem> = mutableListOf()

    override fun getCount(): Int = imageList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = imageList[position]
        val page = FrameLayout(container.context)
        page.addView(ImageView(container.context).apply {
            scaleType = item.scaleType
            load(item.url)
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val badgeSize = (48 * container.resources.displayMetrics.density).toInt()
        item.badges.filter { it.isNotBlank() }.forEach { badge ->
            page.addView(ImageView(container.context).apply { load(badge) }, FrameLayout.LayoutParams(badgeSize, badgeSize))
        }
        page.setOnClickListener { listener?.onImageClick(position, item) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** Pages are rebuilt after notifyDataSetChanged, since the list is refilled in place. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
