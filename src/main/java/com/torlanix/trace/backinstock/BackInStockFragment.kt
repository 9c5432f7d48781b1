/*
 * The back-in-stock tab of the trace list: the items the user asked to hear of. Plain host screen: an empty list.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class BackInStockFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(app.R.string.trace_list_empty)
        }
}
