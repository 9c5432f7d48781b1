/*
 * Dispatches a click by kind to one of three owners. Kind 0 opens the coupon point exchange list
 * from a CouponExchangeEntry. Kind 1 opens the store map for an O2OStoreDetailFragment. Any other
 * kind toggles the second option of an OptionsCheckGroup. Every branch casts the owner without a
 * check, so the owner's runtime type must match the kind or a ClassCastException is thrown. The
 * toggle branch updates the views after changing the state, so the refresh shows the new value.
 */
package app.ui.view

import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.nineyirouter.Router
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.utils.UrlNavigator
import com.torlanix.views.OptionsCheckGroup
import routes.RouteTable

class ActionClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val entry = owner as CouponExchangeEntry
                Router.from(RouteTable.routingCouponPointExchangeListActivity).navigate(entry.context, null)
            }
            1 -> {
                val fragment = owner as O2OStoreDetailFragment
                val location = fragment.storeLocation
                // Without a store location the click does nothing.
                if (location != null) {
                    val context = fragment.requireContext()
                    // The map needs Google Play services to be available.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                        UrlNavigator.openStoreMap(
                            fragment.activity,
                            arrayListOf(location),
                            CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.description
                        )
                    }
                }
            }
            else -> {
                val group = owner as OptionsCheckGroup
                val state = group.checkState
                state.secondOptionChecked = !state.secondOptionChecked
                group.updateViews()
            }
        }
    }
}
