/*
 * The LINE login button: a tap opens the login route (loginClickListener), then the listener that the screen sets
 * (MultiClickListener kind 0).
 */
package com.torlanix.base.ui.component

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.route.RouteFactory
import app.ui2.MultiClickListener

class LineLoginButton(context: Context) : AppCompatButton(context) {
    val loginClickListener = View.OnClickListener { RouteFactory.loginMainRoute().navigate(context, null) }

    init {
        super.setOnClickListener(MultiClickListener(0, this, null))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(MultiClickListener(0, this, l))
    }
}
