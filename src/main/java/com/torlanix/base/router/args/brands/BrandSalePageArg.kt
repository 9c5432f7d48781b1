/*
 * The args of the BrandSalePageArg route.
 */
package com.torlanix.base.router.args.brands

class BrandSalePageArg(val brandName: String, val sortMode: String?, val categoryId: Long?)
