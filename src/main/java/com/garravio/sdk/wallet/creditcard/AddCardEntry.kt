package com.garravio.sdk.wallet.creditcard

/** An add-card entry: "Default" opens the credit-card page, any other type is saved on the server. */
data class AddCardEntry(val type: String)
