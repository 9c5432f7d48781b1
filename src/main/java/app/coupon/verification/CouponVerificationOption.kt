/*
 * Maps a verification typeDef string to an option, and an option to the matching
 * CouponVerificationType.
 */
package app.coupon.verification

import com.torlanix.data.model.ecoupon.v2.CouponVerificationType

/**
 * 如何核銷優惠券
 */
enum class CouponVerificationOption(val typeDef: String) {

    App("AppAndWeb"),

    POSScan("FrontlineOrPos");

    fun toCouponVerificationType(): CouponVerificationType {

        return when (this) {
            App -> CouponVerificationType.App
            POSScan -> CouponVerificationType.POSScan
        }
    }

    companion object {

        /**
         * 從字串轉為核銷型態，找不到時為 [App]
         */
        fun fromTypeDef(typeDef: String?): CouponVerificationOption {

            // Case-insensitive match, so "frontlineorpos" gives POSScan; null or unmatched input
            // gives App.
            return values().find { type ->
                type.typeDef.equals(typeDef, true)
            } ?: App
        }
    }
}
