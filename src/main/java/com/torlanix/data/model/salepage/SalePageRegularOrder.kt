/*
 * A sale page's regular (repeat) order settings, handed from the product page to the SKU picker.
 */
package com.torlanix.data.model.salepage

class SalePageRegularOrder : java.io.Serializable
