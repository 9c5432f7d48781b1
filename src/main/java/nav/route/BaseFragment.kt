/*
 * Holds the type of the actions that wait for a fragment route (RouteInfo.pendingActions).
 */
package nav.route

object BaseFragment {
    interface FragmentPendingAction
}
