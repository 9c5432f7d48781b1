/*
 * Stores a new paged list as the adapter's second section and redraws only row 1, the page that
 * shows it.
 */
package solsatia

import androidx.paging.PagedList
import invitecodelist.SolsaTiaItem

internal class SecondSectionListUpdater(
    private val adapter: SolsaTiaAdapter
) : Function1<PagedList<SolsaTiaItem>, Unit> {

    override fun invoke(pagedList: PagedList<SolsaTiaItem>) {
        adapter.secondSectionList = pagedList
        adapter.notifyItemChanged(1)
    }
}
