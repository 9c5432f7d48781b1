/*
 * Stores a new paged list as the adapter's first section and redraws only row 0, the page that
 * shows it.
 */
package solsatia

import androidx.paging.PagedList
import invitecodelist.SolsaTiaItem

internal class FirstSectionListUpdater(
    private val adapter: SolsaTiaAdapter
) : Function1<PagedList<SolsaTiaItem>, Unit> {

    override fun invoke(pagedList: PagedList<SolsaTiaItem>) {
        adapter.firstSectionList = pagedList
        adapter.notifyItemChanged(0)
    }
}
