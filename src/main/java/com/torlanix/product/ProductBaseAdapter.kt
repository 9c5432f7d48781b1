/*
 * The product page's list adapter: each item class is registered with its view holder class, layout and click
 * listener; items are appended with the margins of their rows (ItemDecoration reads them), and a holder is made
 * for an item from its class's registration.
 */
package com.torlanix.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BaseViewHolder

open class ProductBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Space around a row, in px. */
    class Margin(val left: Int, val top: Int, val right: Int)

    /** The rows' items, in list order. */
    class DataSource {
        val items = ArrayList<Any>()

        fun getItemCount(): Int = items.size
    }

    /** A row holder bound with its item; the registered listener is given to it when it is made. */
    abstract class ItemViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {
        var listener: View.OnClickListener? = null
    }

    private class Registration(val holderClass: Class<out RecyclerView.ViewHolder>, val layoutId: Int, val listener: View.OnClickListener?)

    private val registrations = LinkedHashMap<Class<*>, Registration>()
    val dataSource = DataSource()
    val margins = ArrayList<Margin>()

    fun register(itemClass: Class<*>, holderClass: Class<out RecyclerView.ViewHolder>, layoutId: Int, listener: View.OnClickListener?) {
        registrations[itemClass] = Registration(holderClass, layoutId, listener)
    }

    fun addItem(item: Any, left: Int, top: Int, right: Int) {
        dataSource.items.add(item)
        margins.add(Margin(left, top, right))
    }

    /** The first row whose item is of that class, or -1. */
    fun findPosition(itemClass: Class<*>): Int = dataSource.items.indexOfFirst { itemClass.isInstance(it) }

    override fun getItemCount(): Int = dataSource.getItemCount()

    override fun getItemViewType(position: Int): Int =
        registrations.keys.indexOfFirst { it.isInstance(dataSource.items[position]) }
            .also { check(it >= 0) { "No view holder registered for ${dataSource.items[position].javaClass.name}" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val registration = registrations.values.elementAt(viewType)
        val view = LayoutInflater.from(parent.context).inflate(registration.layoutId, parent, false)
        val holder = registration.holderClass.getConstructor(View::class.java).newInstance(view)
        if (holder is ItemViewHolder<*>) {
            holder.listener = registration.listener
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource.items[position]
        when (holder) {
            is BaseViewHolder<*> -> (holder as BaseViewHolder<Any>).bindData(item)
        }
    }
}
