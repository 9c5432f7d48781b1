/*
 * The shop's main screen, the first one in MainActivity's content_frame: the shop's name over the shop's
 * promotion list (PromotionListFragment of type Tab).
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import promotiontype.PromotionListType

class ShopMainFragmentV2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R.id.shop_main_promotion_list) == null) {
            val list = PromotionListFragment().apply {
                arguments = Bundle().apply { putSerializable(PromotionListFragment.TYPE, PromotionListType.Tab) }
            }
            childFragmentManager.beginTransaction().add(R.id.shop_main_promotion_list, list).commit()
        }
    }
}
