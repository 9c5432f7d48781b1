/*
 * Ids of the promotion list host (PromotionListFragment).
 */
package promotionids

import com.torlanix.R

object IdResources {
    @JvmField val frame_layout = R.id.frame_layout
}
