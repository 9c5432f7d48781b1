package com.torlanix.data.model.multipass

/** The shop's answer to a multipass token request: API0001 with the token, else another return code. */
data class MultiPassData(
    val returnCode: String? = null,
    val multipassToken: String? = null,
)
