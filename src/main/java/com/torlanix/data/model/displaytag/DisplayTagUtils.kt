/*
 * Reads display tags: the product badge is the first tag of the group named "ProductBadge", an image URL.
 */
package com.torlanix.data.model.displaytag

object DisplayTagUtils {
    /** The product badge image URL, or "" when the tags carry none. */
    fun getProductBadgeImageUrl(groups: List<DisplayTagGroup>): String =
        groups.firstOrNull { it.group == "ProductBadge" }?.tags?.firstOrNull().orEmpty()
}
