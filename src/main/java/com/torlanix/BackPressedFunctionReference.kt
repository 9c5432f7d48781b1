/*
 * Decides what a back press does inside MainActivity by checking three things in a fixed order:
 * the fragment back stack, the first attached fragment that handles back presses itself, and which
 * fragment sits in content_frame. On the shop main, trace list and member zone screens, a first
 * press sets backPressedOnce on the AppLevelViewModel and shows a toast. A second press while that
 * flag is still true calls exitApp. Any other screen is replaced by a new ShopMainFragmentV2
 * instead of leaving the app.
 */
package com.torlanix

import android.os.Handler
import androidx.fragment.app.Fragment
import backpressed.EnhancedBackPressedCallback
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import main.AppLevelViewModel
import main.PromotionDiscountRepository
import navigation.FragmentNavigator
import ui.BackHandleFragment
import ui.ToastUtils

class BackPressedFunctionReference(
    private val receiver: MainActivity,
) :
    Function1<EnhancedBackPressedCallback, Unit> {
    override fun invoke(enhancedBackPressedCallback: EnhancedBackPressedCallback) {
        // get current fragment
        val currentFragment = receiver.supportFragmentManager.findFragmentById(
            R.id.content_frame
        )
        val backStackCount = receiver.supportFragmentManager.backStackEntryCount
        // first fragment that can handle the back press itself
        val backHandleFragment = receiver.supportFragmentManager.fragments.stream()
            .filter { obj: Fragment? -> BackHandleFragment::class.java.isInstance(obj) }
            .map { obj: Fragment? -> BackHandleFragment::class.java.cast(obj) }
            .findFirst()
        // Entries on the back stack always win, so a back-handling fragment only gets the press
        // once the stack count is zero.
        if (backStackCount > 0) {
            enhancedBackPressedCallback.invokeDefaultBackPressed()
        } else if (backHandleFragment.isPresent) {
            // A false return means the fragment did not consume the press, so the default back
            // behaviour still runs.
            if (!backHandleFragment.get().onBackPressed()) {
                enhancedBackPressedCallback.invokeDefaultBackPressed()
            }
        } else if (currentFragment is ShopMainFragmentV2 ||
            currentFragment is TraceListTabFragment ||
            currentFragment is BrivaNorFragmentV3
        ) {
            val appLevelViewModel: AppLevelViewModel = receiver.appLevelViewModel
            if (appLevelViewModel.backPressedOnce) { // double press exit app
                enhancedBackPressedCallback.exitApp()
            } else {
                appLevelViewModel.backPressedOnce = true
                ToastUtils.show(receiver, receiver.getString(R.string.leaving_app))
                // The no-argument Handler binds to the calling thread's looper and runs
                // PromotionDiscountRepository, built with the view model, 2000 ms later.
                Handler().postDelayed(PromotionDiscountRepository(appLevelViewModel), 2000L)
            }
        } else {
            val backFragment = ShopMainFragmentV2()
            FragmentNavigator().apply {
                fragment = backFragment
                containerId = R.id.content_frame
            }.commit(receiver)
        }
    }
}
