/*
 * A row of the pickup store list: one location.
 */
package storeitems

import com.torlanix.data.model.shoppingcart.v4.LocationList

data class StoreListItem(val location: LocationList)
