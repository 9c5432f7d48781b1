/*
 * Tell a cart promotion's kind from its condition type (TotalPrice, ReachQty, TotalQty) and its discount type
 * (TotalDiscount, FreeGift, or a plain discount).
 */
package promotioncondition

fun isTotalPriceDiscount(conditionTypeDef: String?, discountTypeDef: String?): Boolean =
    conditionTypeDef == "TotalPrice" && discountTypeDef == "TotalDiscount"

fun isReachQty(conditionTypeDef: String?, discountTypeDef: String?): Boolean = conditionTypeDef == "ReachQty"

fun isTotalPrice(conditionTypeDef: String?, discountTypeDef: String?): Boolean =
    conditionTypeDef == "TotalPrice" && discountTypeDef != "FreeGift"

fun isTotalQty(conditionTypeDef: String?, discountTypeDef: String?): Boolean = conditionTypeDef == "TotalQty"

fun isTotalPriceFreeGift(conditionTypeDef: String?, discountTypeDef: String?): Boolean =
    conditionTypeDef == "TotalPrice" && discountTypeDef == "FreeGift"
