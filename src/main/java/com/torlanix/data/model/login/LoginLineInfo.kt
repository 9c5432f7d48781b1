package com.torlanix.data.model.login

/** The shop's LINE login settings. */
data class LoginLineInfo(val data: Data? = null) {
    data class Data(val loginChannelId: String? = null)
}
