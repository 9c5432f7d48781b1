/*
 * Parts of a sale page as the server sends them: its spec groups (Major), its images and
 * its points-pay pairs.
 */
package com.torlanix.data.model.salepagev2info

import java.math.BigDecimal

data class Major(val SKUList: List<SKUGroup>?)

data class SKUGroup(val Title: String?, val PropertyList: List<SKUGroupProperty>?)

data class SKUGroupProperty(val Name: String, val PropertyNameSet: String)

data class SalePageImage(val PicUrl: String?, val SKUPropertyNameSet: String?)

class PointsPayPair(private val pointsPayId: Int, private val pairsPoints: Int, private val pairsPrice: BigDecimal?) {
    fun getPointsPayId(): Int = pointsPayId
    fun getPairsPoints(): Int = pairsPoints
    fun getPairsPrice(): BigDecimal? = pairsPrice
}
