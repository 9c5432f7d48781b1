/*
 * The favourites tab of the trace list: the sale pages the user keeps. Plain host screen: an empty list.
 */
package com.torlanix.trace

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class TraceSalePageListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(app.R.string.trace_list_empty)
        }
}
