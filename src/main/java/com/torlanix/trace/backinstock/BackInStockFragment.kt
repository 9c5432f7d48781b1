/*
 * The back-in-stock tab of the trace list: the sale pages on which the member asked for a back-in-stock alert,
 * fetched each time the tab shows; a row opens its product page.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.SalePageApi
import com.torlanix.base.config.AppConfig
import com.torlanix.trace.SalePageRows
import com.torlanix.trace.scrollingRows
import kotlinx.coroutines.launch
import logging.ErrorLogger

class BackInStockFragment : Fragment() {
    private lateinit var list: SalePageRows

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        scrollingRows(SalePageRows(inflater.context).also { list = it })

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            val pages = try {
                SalePageApi.service.getBackInStockSalePageList(AppConfig.getShopId())
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
            list.showSalePages(pages.map { it.salePageId to it.title })
        }
    }
}
