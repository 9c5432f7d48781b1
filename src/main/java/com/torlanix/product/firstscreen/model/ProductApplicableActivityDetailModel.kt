/*
 * A promotion activity that the sale page takes part in, as the first screen lists it.
 */
package com.torlanix.product.firstscreen.model

data class ProductApplicableActivityDetailModel(val activityId: Int, val title: String)
