/*
 * The cart's promotion rows: the section header and footer, a promotion engine row, and a promotion row by
 * its condition type (a total-price discount row is its own kind).
 */
package promotionitem

import cartmodel.CartItem
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionHeaderItem : CartItem()

class PromotionFooterItem : CartItem()

data class PromotionEngineItem(val promotion: PromotionList) : CartItem()

data class PromotionItem(val promotion: PromotionList, val type: PromotionTypeDef) : CartItem()

data class TotalPricePromotionItem(val promotion: PromotionList, val type: PromotionTypeDef) : CartItem()
