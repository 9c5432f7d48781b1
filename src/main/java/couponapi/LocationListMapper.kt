package couponapi

import io.reactivex.functions.Function

/** The store locations of a location list answer (none when it failed). */
object LocationListMapper : Function<LocationListResponse, List<LocationListResponse.Location>> {
    override fun apply(response: LocationListResponse): List<LocationListResponse.Location> =
        if (response.returnCode == "API0001") response.data?.list.orEmpty() else emptyList()
}
