/*
 * The smart tags of a sale page.
 */
package com.torlanix.data.model.salepage

data class SalePageSmartTagData(val tags: List<String>)
