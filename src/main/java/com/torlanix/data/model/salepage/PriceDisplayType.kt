/*
 * How a product card shows its price.
 */
package com.torlanix.data.model.salepage

enum class PriceDisplayType { Price, PointsPay, Hidden }
