/*
 * The pay-and-shipping-types fragment of the search queries' results: each type's code and its display text.
 */
package com.torlanix.graphql.api.search.fragment

data class PayTypeAndShippingTypeListResponse(val payTypes: List<PayType>?, val shippingTypes: List<ShippingType>?) {
    data class PayType(val typeDef: String, val typeDesc: String)

    data class ShippingType(val typeDef: String, val typeDesc: String)
}
