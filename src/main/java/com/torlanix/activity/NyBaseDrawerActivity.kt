package com.torlanix.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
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

    /** Closes the screen's open drawers at once (the next screen is opening), when it has any. */
    fun closeDrawer() {
        val drawer = findDrawer(window.decorView) ?: return
        for (gravity in listOf(GravityCompat.START, GravityCompat.END)) {
            if (drawer.isDrawerOpen(gravity)) drawer.closeDrawer(gravity, false)
        }
    }

    private fun findDrawer(view: View): DrawerLayout? = view as? DrawerLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findDrawer(group.getChildAt(it)) } }
}
