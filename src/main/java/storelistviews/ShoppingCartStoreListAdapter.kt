/*
 * The pickup store list: each store's name, address and phone.
 */
package storelistviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import storeitems.StoreListItem

/**
 * Binds each StoreListItem's location into the platform's two-line list item.
 */
class ShoppingCartStoreListAdapter : RecyclerView.Adapter<ShoppingCartStoreListAdapter.StoreViewHolder>() {
    /**
     * Reassigning or editing this list does not refresh the rows; callers must notify the adapter.
     */
    var list: MutableList<StoreListItem> = ArrayList()

    class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // text1 takes the store name, text2 the address and phone.
        val name: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoreViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val location = list[position].location
        holder.name.text = location.name
        // A null address or phone is dropped: both give "address  phone", and only a phone gives
        // just the phone.
        holder.detail.text = listOfNotNull(location.address, location.tel).joinToString("  ")
    }

    override fun getItemCount(): Int = list.size
}
