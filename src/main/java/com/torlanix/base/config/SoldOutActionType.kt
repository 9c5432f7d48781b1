/*
 * What a sold-out sale page offers, by the server's string value; unknown or null values read as
 * OUT_OF_STOCK.
 */
package com.torlanix.base.config

enum class SoldOutActionType(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock");

    companion object {
        fun from(value: String?): SoldOutActionType =
            entries.find { it.value.equals(value, ignoreCase = true) } ?: OUT_OF_STOCK
    }
}
