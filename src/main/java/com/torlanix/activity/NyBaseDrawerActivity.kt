package com.torlanix.activity

import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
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

    /** Closes the screen's drawer, when it has one. */
    fun closeDrawer() {
        findDrawer(window.decorView)?.closeDrawers()
    }

    private fun findDrawer(view: View): DrawerLayout? = view as? DrawerLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findDrawer(group.getChildAt(it)) } }
}
