/*
 * Outer adapter with exactly two rows, each a full page of invite-code records: row 0 shows
 * firstSectionList and row 1 shows secondSectionList. The updater classes set a list and notify
 * its row, which rebinds that page; binding sets the page's empty-state hint and hands the paged
 * list to the inner adapter.
 */
package solsatia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import invitecodelist.SolsaTiaItem
import resources.IdRes2
import resources.LayoutRes
import resources.StringRes

internal class SolsaTiaAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var firstSectionList: PagedList<SolsaTiaItem>? = null
    var secondSectionList: PagedList<SolsaTiaItem>? = null

    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds SolsaTiaViewHolder.
        holder as SolsaTiaViewHolder
        val pageList = if (position == 0) {
            firstSectionList
        } else {
            secondSectionList
        }

        // While a section's list is still null, its row binds nothing and keeps the page as
        // inflated.
        pageList?.let { list ->
            if (position == 0) {
                holder.emptyLayout.value.findViewById<TextView>(IdRes2.empty_view_text)
                    .let { textView ->
                        textView.text =
                            textView.context.getString(StringRes.invite_code_record_empty_view_hint)
                    }
            } else {
                // Any position other than 0 gets the completed hint; with getItemCount fixed at 2,
                // that is row 1.
                holder.emptyLayout.value.findViewById<TextView>(IdRes2.empty_view_text)
                    .let { textView ->
                        textView.text =
                            textView.context.getString(StringRes.invite_code_record_complete_empty_view_hint)
                    }
            }
            holder.adapter.submitList(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SolsaTiaViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutRes.invite_code_record_page,
                parent,
                false
            )
        )
    }
}
