/*
 * The sale page list; in History mode (argument com.torlanix.extra.listMode, the only mode that the trace list
 * gives) the pages the user browsed, newest first, through norvabex.SalePageHistoryViewModel, fetched each time the
 * tab shows; a row opens its product page.
 */
package com.torlanix.category.norvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torlanix.trace.SalePageRows
import com.torlanix.trace.scrollingRows
import kotlinx.coroutines.launch
import norvabex.PromotionDiscountRepository
import norvabex.SalePageHistoryFetchCoroutine
import norvabex.SalePageHistoryViewModel

class NorvaBexFragment : Fragment() {
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SalePageHistoryViewModel(PromotionDiscountRepository(requireContext().applicationContext)) as T
        })[SalePageHistoryViewModel::class.java]
    }

    private lateinit var list: SalePageRows

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        scrollingRows(SalePageRows(inflater.context).also { list = it })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.publicHistoryData.observe(viewLifecycleOwner) { history ->
            list.showSalePages(history.orEmpty().map { it.salePageId to it.title })
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loading.value = true
        viewModel.viewModelScope.launch { SalePageHistoryFetchCoroutine(this, true, viewModel, "").fetch() }
    }
}
