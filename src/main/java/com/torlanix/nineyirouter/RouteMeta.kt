/*
 * One navigation request by route key. The info actions attached through bundle, withInfo,
 * withExtras or onPerform fill a RouteInfo when navigate runs: the args Bundle, result actions
 * (request code), activity actions (flags, animations) and the fragment container. navigate then
 * resolves the key in the route table, runs the route's interceptors, and opens the destination.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.airport.RouteInterceptor
import nav.action.ActivityAction
import nav.action.ResultAction
import nav.destination.DestinationType
import nav.route.RouteArgumentBinder
import nav.route.RouteDestination
import nav.route.RouteInfo
import router.buildContentRedirectRoute

/**
 * A RouteMeta parcels only its key and the routeArgs that its info actions produce. After
 * unparceling, the args come back as a single withInfo action, so result, activity and container
 * actions do not cross the parcel.
 */
class RouteMeta(val key: String) : Parcelable {

    /**
     * The actions are stored, not applied. Each createInfo call runs all of them on a fresh
     * RouteInfo, so one meta can build several RouteInfos, and any side effect in an action
     * repeats on every build.
     */
    private val infoActions = mutableListOf<(RouteInfo) -> Unit>()

    /** The kind of the destination that the key names, UNKNOWN while the table doesn't hold it. */
    val destinationType: DestinationType
        get() = RouteTable.find(key)?.type ?: DestinationType.UNKNOWN

    /**
     * Returns this so calls chain. withArguments, bundle, withExtras, onPerform and withBundle all
     * end here, so they differ only in name and lambda shape.
     */
    fun withInfo(action: RouteInfo.() -> Unit): RouteMeta = apply { infoActions.add(action) }

    fun withArguments(action: (RouteInfo) -> Unit): RouteMeta = withInfo(action)

    fun bundle(action: RouteInfo.() -> Unit): RouteMeta = withInfo(action)

    fun withExtras(action: RouteInfo.() -> Unit): RouteMeta = withInfo(action)

    fun onPerform(action: RouteInfo.() -> Unit): RouteMeta = withInfo(action)

    /** Adds the entries that block puts to the route's args. */
    fun withBundle(block: Bundle.() -> Unit): RouteMeta = withInfo {
        // Reuses the args that an earlier action set, so several withBundle calls add up. For
        // example, withBundle { putInt("a", 1) } then withBundle { putString("b", "x") } gives
        // args holding both a and b, and a later put under the same key overwrites the earlier
        // value.
        routeArgs = (routeArgs ?: Bundle()).apply(block)
    }

    /** Runs the info actions in the order they were attached. */
    fun createInfo(): RouteInfo = RouteInfo().also { info -> infoActions.forEach { it(info) } }

    /** The args Bundle of the route: the info actions' args, then the declared defaults. */
    fun createArgs(destination: RouteDestination?, info: RouteInfo = createInfo()): Bundle {
        // Copies the args so that the defaults added below never change info.routeArgs.
        val args = Bundle(info.routeArgs ?: Bundle())
        // A default applies only to a declared arg whose key is absent, so a caller's value, even
        // a null one, wins. For example, if "page" is declared with a default and the caller put
        // page=3, 3 stays.
        destination?.arguments?.filterNot { args.containsKey(it.key) }?.forEach { RouteArgumentBinder(it)(args) }
        return args
    }

    /** The Intent that opens an activity route, without running its interceptors. */
    fun createIntent(context: Context): Intent {
        // An unknown key throws here, while navigate reports it through onLost instead.
        val destination = RouteTable.find(key) ?: throw IllegalStateException("no route $key")
        return intentFor(context, destination, createInfo())
    }

    fun navigate(context: Context?, callback: NavigationCallback?) {
        // With a null context, nothing opens and the callback is not called.
        context ?: return
        val destination = RouteTable.find(key)
        if (destination == null) {
            callback?.onLost(this)
            return
        }
        // Built once and shared by the interceptor config lookup and by the open step, so the info
        // actions run once per navigate.
        val info = createInfo()
        for (name in destination.interceptors) {
            // Interceptors run in the order the destination lists them, each a new instance made
            // through its no-argument constructor. The first one that returns true stops the rest
            // and the navigation.
            val interceptor = Class.forName(name).getDeclaredConstructor().newInstance() as RouteInterceptor
            // The config is the value of the first entry whose key's type name equals the
            // interceptor's class name, or null when no entry matches.
            val config = info.interceptors.entries.firstOrNull { it.key.type.name == name }?.value
            if (interceptor.intercept(context, this, config)) {
                callback?.onInterrupt(this)
                return
            }
        }
        when (destination.type) {
            DestinationType.ACTIVITY -> startActivity(context, destination, info)
            DestinationType.FRAGMENT -> {
                // showFragment reports arrival itself, directly or through the redirect's
                // navigate, so the return keeps onArrival below from firing twice.
                showFragment(context, destination, info, callback)
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val handler = Class.forName(destination.destinationClass).getDeclaredConstructor().newInstance() as (Context, Bundle) -> Unit
                handler(context, createArgs(destination, info))
            }
        }
        callback?.onArrival(this)
    }

    /**
     * Builds a fresh ActivityAction on every call, so intentFor and startActivity each run the
     * activity actions on their own copy.
     */
    private fun activityAction(info: RouteInfo) = ActivityAction().also { action -> info.activityActions.forEach { it(action) } }

    /**
     * The flags are the route's own flag (0 when null) OR'd with the flags from the activity
     * actions.
     */
    private fun intentFor(context: Context, destination: RouteDestination, info: RouteInfo): Intent =
        Intent().setClassName(context, destination.destinationClass)
            .putExtras(createArgs(destination, info))
            .addFlags((destination.flag ?: 0) or activityAction(info).flags)

    private fun startActivity(context: Context, destination: RouteDestination, info: RouteInfo) {
        val intent = intentFor(context, destination, info)
        val activity = context.findActivity()
        if (activity == null) {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
            // request code and animations are skipped on this path.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val result = ResultAction().also { resultAction -> info.resultActions.forEach { it(resultAction) } }
        // A request code below 0 means a plain start with no result expected.
        if (result.requestCode >= 0) activity.startActivityForResult(intent, result.requestCode) else activity.startActivity(intent)
        val action = activityAction(info)
        // -1 means unset, and an animation from an action beats the route's declared one.
        val enter = if (action.enterAnimation != -1) action.enterAnimation else destination.enterAnim
        val exit = if (action.exitAnimation != -1) action.exitAnimation else destination.exitAnim
        // When only one side is set, the other becomes 0, meaning no animation for it. For
        // example, enter = an anim resource and exit = -1 gives overridePendingTransition(enter,
        // 0).
        if (enter != -1 || exit != -1) activity.overridePendingTransition(maxOf(enter, 0), maxOf(exit, 0))
    }

    /** Into the container that FragmentContainerAction names, else into ContentFragmentHolderActivity. */
    private fun showFragment(context: Context, destination: RouteDestination, info: RouteInfo, callback: NavigationCallback?) {
        val args = createArgs(destination, info)
        // If several container actions were attached, the last one wins.
        val container = info.pendingActions.filterIsInstance<FragmentContainerAction>().lastOrNull()
        val activity = context.findActivity() as? FragmentActivity
        // Without a container or a FragmentActivity, the fragment opens through the redirect
        // route, and the same callback is handed on.
        if (container == null || activity == null) {
            buildContentRedirectRoute(key, args).navigate(context, callback)
            return
        }
        // The route key serves as both the fragment tag and the back-stack entry name.
        activity.supportFragmentManager.beginTransaction()
            .replace(container.containerId, createFragment(destination, args), key)
            .addToBackStack(key)
            .commit()
        callback?.onArrival(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // Runs every info action just to get the args. This write order (key, then args) must
        // match createFromParcel.
        parcel.writeBundle(createInfo().routeArgs)
    }

    override fun describeContents() = 0

    override fun toString() = "RouteMeta($key)"

    companion object {
        /** Creates the fragment of a fragment route with its args. */
        @JvmStatic
        fun createFragment(destination: RouteDestination, args: Bundle): Fragment =
            (Class.forName(destination.destinationClass).getDeclaredConstructor().newInstance() as Fragment).apply { arguments = args }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteMeta> {
            override fun createFromParcel(parcel: Parcel): RouteMeta {
                // The key is always written first and is non-null, so the read order mirrors
                // writeToParcel.
                val meta = RouteMeta(parcel.readString()!!)
                val args = parcel.readBundle(RouteMeta::class.java.classLoader)
                return meta.withInfo { routeArgs = args }
            }

            override fun newArray(size: Int) = arrayOfNulls<RouteMeta>(size)
        }
    }
}

/**
 * Walks the ContextWrapper chain down to an Activity, and returns null if the chain ends without
 * one.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
