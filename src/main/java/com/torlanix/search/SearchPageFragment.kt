/*
 * The search page in its plainest form: a toolbar with the search box's hint; a tap on the toolbar closes the
 * drawer and opens the search route (ActionClickListener kind 1).
 */
package com.torlanix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.R
import listeners.ActionClickListener

class SearchPageFragment : Fragment() {
    lateinit var toolbar: Toolbar
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        toolbar = Toolbar(inflater.context).apply {
            setTitle(R.string.search_page_hint)
            setOnClickListener(ActionClickListener(1, this@SearchPageFragment, this))
        }
        return toolbar
    }
}
