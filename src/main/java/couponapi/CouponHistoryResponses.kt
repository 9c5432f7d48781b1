package couponapi

/** The shop's store locations. */
class LocationListResponse(val returnCode: String?, val data: Data?) {
    class Data(val list: List<Location>?)
    class Location(val id: Long, val name: String?)
}

/** The coupons a member has used. */
class UsingListResponse(val returnCode: String?, val message: String?, val data: Data?) {
    class Data(val list: List<Used>?)
    class Used(val couponId: Long, val title: String?, val usedTime: Long, val locationId: Long)
}
