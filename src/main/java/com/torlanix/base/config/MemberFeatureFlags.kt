package com.torlanix.base.config

import android.content.Context
import com.torlanix.R

/** Whether the member feature is on that signs the member in on the extra (quantum) cookie domains too (values/start.xml). */
class MemberFeatureFlags(private val context: Context) {
    fun isEnabled(): Boolean = context.resources.getBoolean(R.bool.member_quantum_cookie_enabled)
}
