/*
 * The shop's main screen, the first one in MainActivity's content_frame: the shop's name.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R

class ShopMainFragmentV2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_main, container, false)
}
