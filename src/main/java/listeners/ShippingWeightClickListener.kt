/*
 * Builds a shipping-weight URL from the API config and the profile's ID and type when the grid
 * item is clicked, then navigates to it from the holder's context.
 */
package listeners

import android.view.View
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.UrlNavigator
import web.CookieDomains

class ShippingWeightClickListener(
    private val shippingWeightProfile: ShippingWeightProfile, private val view: GridItemViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val url = CookieDomains.buildUrl(
            AppConfig.getApiConfig(),
            shippingWeightProfile.profileId,
            shippingWeightProfile.profileType
        )
        UrlNavigator.navigate(view.context, url, true)
    }
}
