package com.torlanix.product

import androidx.lifecycle.MutableLiveData

/** Whether a member is signed in, as the product pages observe it. */
object ProductLoginState {
    val isLoggedIn = MutableLiveData<Boolean>()
}
