package com.google.android.material.snackbar

import android.view.View
import productres.RouteResourceIds
import productpage.ProductPageController
import w6.CmsRecommendProductList
import productsection.ProductSection

/**
 * Handles a click in one of two ways, chosen by type: a snackbar action or a recommended-product
 * tap. The meaning of owner and productB depends on that type.
 */
class a_2(
    val type: Int,
    val owner: kotlin.Any,
    val productB: kotlin.Any
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (type) {
			0 -> Snackbar.a(owner as Snackbar, productB as View.OnClickListener, v)
			else -> {
				val view = productB as CmsRecommendProductList
				val productSection = owner as ProductSection
				val navigator = productSection.listener as ProductPageController.Navigator
				// A product with no key returns here, so neither tracking nor navigation happens.
				val it = view.getKey() ?: return

				val controller: ProductPageController = navigator.controller
				// The click is reported first, with the key, a localized tracking label and the
				// item's tracking data. The controller then handles navigation for the same key.
				navigator.onProductClick(it, controller.context.getString(RouteResourceIds.fa_cms_product_b), view.trackingInfo)
				ProductPageController.handleProductClick(controller, view.getKey())
			}
		}
	}
}
