package com.garravio.sdk.wallet.data.paytype

/** The wallet's pay types, matched by name ignoring case; an unknown name gives null. */
enum class PayType {
    StoredValue,
    CreditCard;

    companion object {
        fun fromString(value: String?): PayType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }

        fun fromValue(value: String?): PayType? = fromString(value)
    }
}
