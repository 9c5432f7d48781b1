/*
 * The product page's activities (its promotions) in their plainest form: a list of their names (argument
 * "activities"); a tap on one closes the list (ClickDispatcher through ProductActivityAdapter's listener).
 */
package com.torlanix.product.activities

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.media3.exoplayer.analytics.f1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.v3.ClickDispatcher

class ProductActivityDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ProductActivityAdapter(f1_2(this@ProductActivityDialogFragment), arguments?.getStringArrayList("activities").orEmpty())
        }
        return AlertDialog.Builder(requireContext()).setView(list).create()
    }
}

/** The activities' rows; listener holds the dialog that a tap closes. */
class ProductActivityAdapter(val listener: Any?, private val activities: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setOnClickListener(ClickDispatcher(this@ProductActivityAdapter, 2)) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = activities[position]
    }

    override fun getItemCount() = activities.size
}
