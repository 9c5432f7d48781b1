package com.torlanix.activity

import androidx.lifecycle.DefaultLifecycleObserver

/** Base of the screens with the shop's action bar. */
abstract class NyBaseDrawerActivity : RetrofitActivity() {
    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    /** An action that follows this screen's lifecycle. */
    fun registerAction(action: DefaultLifecycleObserver) {
        lifecycle.addObserver(action)
    }
}
