package com.torlanix.utils

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The extra (quantum) domains that get the member's AUTH cookie, kept in the app's preferences. */
class QuantumCookieSetting(context: Context) {
    val domains: StateFlow<Set<String>> = MutableStateFlow(
        context.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE)
            .getStringSet("com.torlanix.quantum.cookie.domains", emptySet()).orEmpty()
    )
}
