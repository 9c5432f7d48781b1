/*
 * The product page's spec chart (its id, title, image and web page) and bundle entries.
 */
package com.torlanix.product.data

data class SpecChartViewData(val id: Int?, val title: String, val imageUrl: String?, val url: String)

data class BundleInfoData(val salePageId: Int, val title: String)
