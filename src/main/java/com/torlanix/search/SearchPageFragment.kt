/*
 * The search page: a toolbar with the search box's hint (a tap on it closes the drawer and opens the search route,
 * ActionClickListener kind 1), a query field, and what the recommender gives for the typed query through
 * app.search.SearchRepository: the results (a row opens its product page), the warning of the fallback request, and
 * the products recommended beside the first result.
 */
package com.torlanix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.search.SearchRepository
import com.torlanix.R
import com.torlanix.trace.SalePageRows
import com.useinsider.insider.u_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.ActionClickListener
import model.RequestResult
import session.SearchSession

class SearchPageFragment : Fragment() {
    lateinit var toolbar: Toolbar
        private set
    lateinit var queryField: EditText
        private set
    private lateinit var warningText: TextView
    private lateinit var results: SalePageRows
    private lateinit var recommended: SalePageRows
    private val repository by lazy { SearchRepository(requireContext().applicationContext, "") }
    private var requestId = 0
    private var searching: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        toolbar = Toolbar(context).apply {
            setTitle(R.string.search_page_hint)
            setOnClickListener(ActionClickListener(1, this@SearchPageFragment, this))
        }
        queryField = EditText(context).apply {
            setHint(R.string.search_page_hint)
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { field, _, _ -> search(field.text.toString()); true }
        }
        warningText = TextView(context)
        results = SalePageRows(context)
        recommended = SalePageRows(context)
        val found = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(warningText)
            addView(results)
            addView(TextView(context).apply { setText(R.string.product_recommend_title) })
            addView(recommended)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(queryField)
            addView(ScrollView(context).apply { addView(found) })
        }
    }

    /** A new query replaces the requests of the one before; the recommendations come only for a found product. */
    fun search(query: String) {
        SearchSession.Query.update(query)
        val id = ++requestId
        searching?.cancel()
        recommended.removeAllViews()
        searching = viewLifecycleOwner.lifecycleScope.launch {
            launch { warningText.text = repository.warnings(id).response.optString("warning") }
            val products = salePages(repository.searchResults(id))
            results.showSalePages(products)
            val first = products.firstOrNull()
            recommended.showSalePages(salePages(repository.recommendations(id, first?.let { u_2(it.first.toString(), it.second) })))
        }
    }

    private fun salePages(result: RequestResult): List<Pair<Int, String>> {
        val data = result.response.optJSONArray("data") ?: return emptyList()
        return (0 until data.length()).map { data.getJSONObject(it).run { getString("id").toInt() to getString("name") } }
    }
}
