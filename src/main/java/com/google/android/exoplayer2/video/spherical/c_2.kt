/*
 * A Runnable that does one of two posted jobs, chosen by type. Type 0 hands off to the spherical
 * surface view. Any other type sets up a promotion list screen: it hides the clip tab, fills the
 * frame_layout container with the fragment that matches the list type if the container is empty,
 * and then applies elevation to the fragment's elevated view.
 */
package com.google.android.exoplayer2.video.spherical

import android.view.View
import androidx.fragment.app.Fragment
import promotionlist.PromotionListType
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import fragmenthelper.FragmentReplaceHelper
import elevation.ElevationMode
import promotionids.IdResources

class c_2(
    val target: Any, 
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView)
            else -> {
                val fragment = target as PromotionListFragment
                val CLIP_TAB = fragment.clipTab
                if (CLIP_TAB != null) {
                    CLIP_TAB.setVisibility(View.GONE)
                }
                // This check stops a second run from adding a duplicate. Once the first run has
                // placed a fragment in frame_layout, the lookup is no longer null and the block is
                // skipped.
                if (fragment.getParentFragmentManager()
                        .findFragmentById(IdResources.frame_layout) == null
                ) {
                    // Because the when is used as a value, it must cover every list type, so each
                    // one maps to exactly one fragment class.
                    val promotionFragment: Fragment = when (fragment.listType) {
                        PromotionListType.Tab -> PromoteTabFragment()
                        PromotionListType.BrivaNorPromotion -> PromotionDiscountNewestListFragment()
                    }
                    // The new fragment gets the host fragment's arguments, so it reads the same
                    // bundle the host was given.
                    promotionFragment.setArguments(fragment.getArguments())
                    val fragmentReplaceHelper = FragmentReplaceHelper()
                    fragmentReplaceHelper.fragment = (promotionFragment)
                    fragmentReplaceHelper.containerId = IdResources.frame_layout
                    fragmentReplaceHelper.replace(fragment.requireActivity())
                }

                ElevationMode.DontChange
                ElevationMode.elevate(fragment.elevatedView, fragment.elevationSource)
            }
        }
    }
}
