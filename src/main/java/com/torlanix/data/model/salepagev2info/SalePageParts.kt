/*
 * Parts of a sale page as the server sends them: its spec groups (Major), its images and
 * its points-pay pairs (PointsPayPair.java).
 */
package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.gson.TorlanixDate

/** A spec group (SKUList) with its shipping and product-type settings, as the product page header reads them. */
data class Major(
    val SKUList: List<SKUGroup>?,
    val ShippingTypeDef: Int? = null,
    val ShippingDate: TorlanixDate? = null,
    val ShippingEndDate: TorlanixDate? = null,
    val ShippingWaitingDays: Int? = null,
    val OrderFrequencySelectionDesc: String? = null,
    val PickupPeriodDays: Int = -1,
    val ProductTypeDef: String? = null,
    val VirtualProductDisplayTypeDef: String? = null,
)

data class SKUGroup(val Title: String?, val PropertyList: List<SKUGroupProperty>?)

data class SKUGroupProperty(val Name: String, val PropertyNameSet: String)

data class SalePageImage(val PicUrl: String?, val SKUPropertyNameSet: String?)
