/*
 * Holds one page of invite-code records: an empty-state layout and an inner list fed by its own
 * item adapter. The empty layout gives way to the list the first time items are inserted, and the
 * inner RecyclerView gets the adapter and a vertical linear layout when the holder is built.
 */
package solsatia

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import invitecodelist.SolsaTiaItemAdapter
import resources.IdRes2
import util.ViewLazies

internal class SolsaTiaViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val emptyLayout: Lazy<View> = ViewLazies.bind(IdRes2.invite_code_record_empty_layout, itemView)
    val recyclerView: Lazy<RecyclerView> = ViewLazies.bind(IdRes2.invite_code_record_recycler_view, itemView)

    val adapter: SolsaTiaItemAdapter = SolsaTiaItemAdapter()

    init {
        // Swap the empty layout for the list once the first items arrive.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Set once, so the visibility swap happens a single time; later inserts, or a list
            // emptied again, never bring the empty layout back.
            private var inserted = false

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!inserted && itemCount > 0) {
                    inserted = true
                    recyclerView.value.visibility = View.VISIBLE
                    emptyLayout.value.visibility = View.GONE
                }
            }
        })

        // Reading recyclerView here forces its lazy view lookup during construction.
        recyclerView.value.adapter = adapter
        recyclerView.value.layoutManager = LinearLayoutManager(itemView.context)
    }
}
