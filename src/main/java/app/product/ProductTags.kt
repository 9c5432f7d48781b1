/*
 * Resolves the localized tag label for each product type from the given context.
 */
@file:JvmName("ProductTags")

package app.product

import android.content.Context
import resources.StringRes

fun ProductType.getTagText(context: Context): String? = when (this) {
    ProductType.EVoucher -> context.getString(StringRes.product_tag_e_voucher)
    ProductType.NFT -> context.getString(StringRes.product_tag_nft)
    // This type has no tag, so callers get null.
    ProductType.CustomDigitalProduct -> null
}
