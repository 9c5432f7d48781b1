/*
 * Hosts the fragment route (or the fragment class) that its args name (targetName) with that route's args
 * (targetArguments). Where the route table holds no fragment under targetName, it shows the web
 * page or the args that it was given.
 */
package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteScreens
import com.torlanix.nineyirouter.RouteTable
import nav.destination.DestinationType

open class ContentFragmentHolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val targetName = extras.getString("targetName").orEmpty()
        val targetArguments = extras.getBundle("targetArguments") ?: Bundle()
        val destination = RouteTable.find(targetName)
        if (destination?.type == DestinationType.FRAGMENT) {
            if (savedInstanceState == null) {
                val args = RouteMeta(targetName).withInfo { routeArgs = targetArguments }.createArgs(destination)
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, RouteMeta.createFragment(destination, args), targetName)
                    .commitNow()
            }
            return
        }
        // A fragment class named directly (UrlNavigator.getFragmentNavigator) is shown with its args.
        val fragmentClass = runCatching { Class.forName(targetName) }.getOrNull()
        if (fragmentClass != null && Fragment::class.java.isAssignableFrom(fragmentClass)) {
            if (savedInstanceState == null) {
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, targetName)
                fragment.arguments = targetArguments
                supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, targetName).commitNow()
            }
            return
        }
        val args = Bundle(extras).apply {
            remove("targetArguments")
            putAll(targetArguments)
        }
        setContentView(RouteScreens.createView(this, targetName, args))
    }
}
