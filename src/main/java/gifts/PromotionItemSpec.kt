/*
 * Gives gift promotion rows a 14dp text size, converted to pixels at construction, and a fixed
 * height of 34.
 */
package gifts

import dimen.DimensionUtils
import listitem.ItemSpec
import resources.AppInstances

class PromotionItemSpec : ItemSpec {
    val textSize: Int = DimensionUtils.dpToPx(AppInstances.applicationContext, 14f)
    val height: Int = 34
    override fun itemHeight(): Int {
        return height
    }

    override fun itemTextSize(): Int {
        return textSize
    }
}
