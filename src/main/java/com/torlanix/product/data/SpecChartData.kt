/*
 * The spec chart of a sale page: its id, its code and its picture.
 */
package com.torlanix.product.data

data class SpecChartData(val specChartId: Int?, val specChartCode: String?, val imageUrl: String?)
