/*
 * What a sold-out sale page offers, by the server's string value; unknown or null values read as
 * OUT_OF_STOCK. Read both as getValue() and as value.
 */
package com.torlanix.base.config;

public enum SoldOutActionType {
    OUT_OF_STOCK("OutOfStock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock");

    private final String value;

    SoldOutActionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static SoldOutActionType from(String value) {
        for (SoldOutActionType type : values()) {
            if (type.value.equalsIgnoreCase(value)) return type;
        }
        return OUT_OF_STOCK;
    }
}
