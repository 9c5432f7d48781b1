package app.coupon

/** Joins a screen's title with its tab's title, for the screen name that analytics reports. */
object CouponTitleFormatter {
    fun combine(title: String, tabTitle: String): String = "$title-$tabTitle"
}
