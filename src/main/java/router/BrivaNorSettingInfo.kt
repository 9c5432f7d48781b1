/*
 * What the member settings screen is opened with besides its agreement text: the promo code to
 * apply, sent to it as JSON (brivaNorSettingRoute).
 */
package router

class BrivaNorSettingInfo(val promoCode: String? = null)
