/*
 * A sale page's product type as the server names it (ProductTypeDef); from gives null for another name.
 */
package com.torlanix.data.model.salepagev2info

enum class ProductTypeDef {
    Virtual;

    companion object {
        fun from(value: String?): ProductTypeDef? = entries.find { it.name.equals(value, ignoreCase = true) }
    }
}
