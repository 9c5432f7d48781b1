/*
 * The favourite button of a product: what a favourite change needs to know of the product (its price, name, shop
 * and image, the analytics category and the trace id of the purchase funnel) and the session store that mirrors the
 * member's favourites.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import v3.AppServices

open class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {
    var sessionStore: AppServices.SessionStore? = null
    var gaCategory: String? = null
    var traceId: String? = null
    var price: Double = 0.0
    var productName: String? = null
    var shopId: Int = 0
    var imageUrl: String? = null
}
