/*
 * Puts a fragment route into the container view of the current activity instead of opening it in
 * ContentFragmentHolderActivity.
 */
package com.torlanix.nineyirouter

import androidx.annotation.IdRes
import nav.route.BaseFragment
import nav.route.RouteInfo

class FragmentContainerAction(@IdRes val containerId: Int) : BaseFragment.FragmentPendingAction, (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.pendingActions.add(this)
    }
}
