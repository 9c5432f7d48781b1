/*
 * Lists one page of invite-code records from a paged list, one row a record.
 */
package invitecodelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import resources.R

/**
 * Rows come from the PagedList given to submitList, and DIFF decides which rows move, change or
 * stay when a new list arrives.
 */
class SolsaTiaItemAdapter : PagedListAdapter<SolsaTiaItem, SolsaTiaItemAdapter.RecordViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder =
        RecordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.invite_code_record_item, parent, false))

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // A row whose record is not loaded yet stays blank.
        val item = getItem(position)
        holder.name.text = item?.name.orEmpty()
        holder.date.text = item?.date.orEmpty()
    }

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw at once if the row layout lacks either view id,
         * rather than failing later during binding.
         */
        val name: TextView = itemView.findViewById<TextView>(R.id.invite_code_record_name)!!
        val date: TextView = itemView.findViewById<TextView>(R.id.invite_code_record_date)!!
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SolsaTiaItem>() {
            // Records with equal id count as the same row, so the row can be moved or updated in
            // place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: SolsaTiaItem, newItem: SolsaTiaItem) = oldItem.id == newItem.id
            // Data class equality compares id, name and date, so a changed name or date rebinds
            // the row.
            override fun areContentsTheSame(oldItem: SolsaTiaItem, newItem: SolsaTiaItem) = oldItem == newItem
        }
    }
}
