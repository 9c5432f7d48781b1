/*
 * Opens a link: a page of the shop's domain that the dynamic-content engine serves opens in QuasaTraActivity; any
 * other link goes to the app that shows it (an ACTION_VIEW intent); openExternally asks for a new task.
 */
package com.torlanix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import androidx.fragment.app.Fragment
import app.router.routes.QuasaTraActivityArgsMapper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.TorlaNixApplication
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.Router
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

    /** Opens the store map (CustomMapFragment) on the stores' locations, for the kind of page (shopType) that asks. */
    @JvmStatic
    fun openStoreMap(activity: Activity?, locations: ArrayList<String>, shopType: String) {
        val args = Bundle().apply { putStringArrayList("locations", locations); putString("shopType", shopType) }
        activity?.let { getFragmentNavigator(CustomMapFragment::class.java, args).navigate(it) }
    }

    @JvmStatic
    fun navigate(context: Context, url: String, openExternally: Boolean) {
        val quasaTraApp = (context.applicationContext as? TorlaNixApplication)?.quasaTraApp
        if (!openExternally && Uri.parse(url).host == AppConfig.getShopDomain() && quasaTraApp?.isQuasaTraPathWithSync(url, null) == true) {
            Router.build("com.torlanix.base.router.args.QuasaTraActivity").apply { bundle(QuasaTraActivityArgsMapper(QuasaTraActivityArgs(url))) }
                .navigate(context, null)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (openExternally) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
