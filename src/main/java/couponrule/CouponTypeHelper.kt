package couponrule

import com.torlanix.data.model.php.PhpCouponItem

/** The rules of a shop coupon's kind: used straight away ("direct"), or taken first ("take"), maybe for some only. */
object CouponTypeHelper {
    fun isDirectUse(item: PhpCouponItem): Boolean = item.coupon.kind == "direct"

    fun isTakeableKind(kind: String?): Boolean = kind == "take"

    fun isRestricted(item: PhpCouponItem): Boolean = item.coupon.restricted
}
