/*
 * The host of a promotion list: the list that its type argument names (Tab: the shop's PromoteTabFragment,
 * BrivaNorPromotion: the VIP member zone's PromotionDiscountNewestListFragment). Once its view is shown it hides
 * its clip tab, puts that list, with the host's own arguments, into frame_layout when no list is there yet, and
 * then applies its elevation.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import navigation.FragmentNavigator
import promotionids.IdResources
import promotiontype.PromotionListType
import theme.ElevationLevel

class PromotionListFragment : Fragment() {
    var clipTab: View? = null
    lateinit var elevatedView: View
    val elevationSource = ElevationLevel.DontChange

    val listType: PromotionListType
        get() = arguments?.getSerializable(TYPE) as? PromotionListType ?: PromotionListType.Tab

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promotion_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        clipTab = view.findViewById(R.id.promotion_list_clip_tab)
        elevatedView = view
        view.post { showList() }
    }

    private fun showList() {
        clipTab?.visibility = View.GONE
        // A list already in frame_layout stays, so a second run adds no duplicate.
        if (parentFragmentManager.findFragmentById(IdResources.frame_layout) == null) {
            val promotionFragment: Fragment = when (listType) {
                PromotionListType.Tab -> PromoteTabFragment()
                PromotionListType.BrivaNorPromotion -> PromotionDiscountNewestListFragment()
            }
            promotionFragment.arguments = arguments
            FragmentNavigator().apply {
                fragment = promotionFragment
                containerId = IdResources.frame_layout
            }.commit(requireActivity())
        }
        ElevationLevel.elevate(elevatedView, elevationSource)
    }

    companion object {
        const val TYPE = "com.torlanix.module.promotion.ui.list.PromotionListFragment.type"
    }
}
