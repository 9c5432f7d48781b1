/*
 * Told how a navigation ended: the key isn't in the table, an interceptor took over, or the
 * destination was opened.
 */
package com.torlanix.nineyirouter

interface NavigationCallback {
    fun onLost(meta: RouteMeta) {}
    fun onInterrupt(meta: RouteMeta) {}
    fun onArrival(meta: RouteMeta) {}
}
