/*
 * The sale page list; in History mode (argument com.torlanix.extra.listMode) the pages the user browsed. Plain host screen: an empty list.
 */
package com.torlanix.category.norvabex

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class NorvaBexFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(app.R.string.trace_list_empty)
        }
}
