/*
 * Builds the shopping-cart store list screen. The store list type is read as an int from the
 * intent extras and converted to a StoreListType. That enum is passed to a new
 * ShoppingCartStoreListFragment as a serializable argument. onCreate installs the toolbar
 * configurator and applies ActivityHelper settings.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import arguments.ArgumentsHolder
import com.torlanix.activity.NyBaseContentFragmentActivity
import storelistviews.ToolbarConfigurator
import resources.ActivityHelper

class ShoppingCartStoreListActivity : NyBaseContentFragmentActivity() {

    override fun createFragment(): Fragment {
        val argumentsHolder = ArgumentsHolder()
        // With no extras, an empty Bundle is used, so getInt below returns 0 and the type resolves
        // to All.
        argumentsHolder.bundle = intent.extras ?: Bundle()
        val bundle = argumentsHolder.bundle

        // The key string has to match the one the navigator writes, or every launch falls back to
        // the int default of 0.
        val typeValue = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type")

        // Unknown values fall back to All
        val storeListType = StoreListType.values().firstOrNull { it.value == typeValue } ?: StoreListType.All

        val fragment: Fragment = ShoppingCartStoreListFragment()
        fragment.arguments = Bundle().apply {
            // The fragment reads this key back in onAttach.
            putSerializable(ShoppingCartStoreListFragment.EXTRA_STORE_LIST_TYPE, storeListType)
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarConfigurator = ToolbarConfigurator(this)
        setToolbarConfigurator(toolbarConfigurator)

        ActivityHelper.configure(this, true)
    }
}
