/*
 * The O2O store detail route's screen in its plainest form (RouteScreens) with a map button: a tap
 * (ActionClickListener kind 1) opens the store's location (the route's "storeLocation") on the store map.
 */
package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.ui.view.ActionClickListener
import com.torlanix.R
import com.torlanix.nineyirouter.RouteScreenFragment

class O2OStoreDetailFragment : RouteScreenFragment() {
    val storeLocation: String? get() = arguments?.getString("storeLocation")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(super.onCreateView(inflater, container, savedInstanceState))
            addView(Button(context).apply {
                id = R.id.o2o_store_detail_map
                setText(R.string.o2o_store_detail_map)
                setOnClickListener(ActionClickListener(this@O2OStoreDetailFragment, 1))
            })
        }
}
