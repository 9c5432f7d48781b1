/*
 * The kind of a sale page by the server's code: Normal (found by id), Hidden (found by code) or
 * Unknown.
 */
package com.torlanix.data.model.salepagev2info

enum class SalePageKindDef {
    Normal, Hidden, Unknown;

    companion object {
        fun from(value: String?): SalePageKindDef = entries.find { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
