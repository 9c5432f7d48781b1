/*
 * Opens a link: hands it to the app that shows it (an ACTION_VIEW intent); openExternally asks for a new task.
 */
package com.torlanix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlNavigator {
    /** Ends the web pages' session: their cookies. */
    @JvmStatic
    fun clearSession(activity: Activity?) {
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
    }

    @JvmStatic
    fun navigate(context: Context, url: String, openExternally: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (openExternally) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
