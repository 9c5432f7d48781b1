/*
 * Opens a link: hands it to the app that shows it (an ACTION_VIEW intent); openExternally asks for a new task.
 */
package com.torlanix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity
import navigator.NavigationAction

object UrlNavigator {
    /** Ends the web pages' session: their cookies. */
    @JvmStatic
    fun clearSession(activity: Activity?) {
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
    }

    /** Opens the fragment with its args in ContentFragmentHolderActivity. */
    @JvmStatic
    fun getFragmentNavigator(fragmentClass: Class<out Fragment>, args: Bundle): NavigationAction = object : NavigationAction {
        override fun navigate(context: Context) {
            context.startActivity(
                Intent(context, ContentFragmentHolderActivity::class.java)
                    .putExtra("targetName", fragmentClass.name)
                    .putExtra("targetArguments", args)
            )
        }
    }

    /**
     * Opens the calendar on an event for the sale page's start of selling (begin: its time in milliseconds, as text),
     * through the intent action given (EDIT or INSERT).
     */
    @JvmStatic
    fun openCalendar(activity: Activity, action: String, salePage: SalePageWrapper?, begin: String?, sourceType: String?) {
        val intent = Intent(action).setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, salePage?.getTitle())
        begin?.toLongOrNull()?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        activity.startActivity(intent)
    }

    @JvmStatic
    fun navigate(context: Context, url: String, openExternally: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (openExternally) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
