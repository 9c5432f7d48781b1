/*
 * The group a sale page belongs to (for example its colour variants), as the server sends it
 * (SalePageGroupMWeb) and as a card holds it.
 */
package com.torlanix.data.model.salepagegroup

data class SalePageGroupMWeb(val groupCode: String?, val title: String?, val salePageIds: List<Int>?)

data class SalePageGroup(val groupCode: String, val title: String, val salePageIds: List<Int>) {
    companion object {
        /** A missing group or one without a code gives null. */
        fun fromMWeb(data: SalePageGroupMWeb?): SalePageGroup? {
            val code = data?.groupCode ?: return null
            return SalePageGroup(code, data.title.orEmpty(), data.salePageIds.orEmpty())
        }
    }
}
