package com.garravio.sdk.wallet.data.jsi

/** The events that the wallet's web pages trigger through the JS bridge; an unknown name gives null. */
enum class TriggerEventType {
    UpdateToken,
    CloseWallet;

    companion object {
        fun fromValue(value: String): TriggerEventType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
