/*
 * What the product page's screens ask of the page that hosts them.
 */
package com.torlanix.product

import com.torlanix.product.data.SpecChartViewData
import theme.ElevationLevel

/** The page itself: the sale page to load, the page closed, how the toolbar changes when it is shown. */
interface ProductPageListener {
    fun onSalePageIdReady(salePageId: Int)
    fun onClose()
    fun getTransitionMode(): ElevationLevel
}

/** The first screen: back to its top, its scroll changed the toolbar, its spec chart row was tapped. */
interface FirstScreenListener {
    fun slideToTop()
    fun updateToolbarState()
    fun openSpecChart(specChartViewData: SpecChartViewData)
}

/** The second screen: a link of its description opens in a web view. */
interface SecondScreenListener {
    fun openWebView(content: String)
}

/** The page that reports its product views. */
interface ProductPageAnalyticsListener

/** A share button was tapped. */
fun interface ShareListener {
    fun onShare()
}

/** The product rows' own actions. */
interface ProductListener
