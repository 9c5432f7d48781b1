package couponapi

import couponhistorydata.CouponHistory
import io.reactivex.functions.BiFunction

/** Joins the store locations to the used coupons: each history gets the name of the store where it was used. */
class LocationNameZipper : BiFunction<List<LocationListResponse.Location>, List<CouponHistory>, List<CouponHistory>> {
    override fun apply(locations: List<LocationListResponse.Location>, histories: List<CouponHistory>): List<CouponHistory> {
        val names = locations.associate { it.id to (it.name ?: "") }
        return histories.map { it.copy(locationName = names[it.locationId] ?: "") }
    }
}
