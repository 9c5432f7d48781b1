/*
 * The favourites tab of the trace list: the sale pages the member keeps (the member's collection), fetched as product
 * cards each time the tab shows; a row opens its product page.
 */
package com.torlanix.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.collection.MemberCollectionRepository
import kotlinx.coroutines.launch
import logging.ErrorLogger
import recommend.repo.BaseRepo

class TraceSalePageListFragment : Fragment() {
    private lateinit var list: SalePageRows

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        scrollingRows(SalePageRows(inflater.context).also { list = it })

    override fun onResume() {
        super.onResume()
        val repo = BaseRepo(requireContext().applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            val cards = try {
                repo.getSalePageList(MemberCollectionRepository().fetchMemberCollectionIds(), false, null, allPages = true)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
            list.showSalePages(cards.map { it.salePageId to it.title })
        }
    }
}
