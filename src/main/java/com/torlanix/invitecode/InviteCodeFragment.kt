/*
 * The invite-code route's screen: the signed-in member's invite code over the record pages (solsatia.SolsaTiaAdapter
 * in a pager, one tab a page): the invitations in progress and the completed ones, each a paged list of records
 * from the backend.
 */
package com.torlanix.invitecode

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import couponlist.MemberApi
import invitecodelist.SolsaTiaItem
import kotlinx.coroutines.launch
import solsatia.FirstSectionListUpdater
import solsatia.FunctionObserver
import solsatia.SecondSectionListUpdater
import solsatia.SolsaTiaAdapter

class InviteCodeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.invite_code_fragment, container, false)

    /**
     * One service instance serves the invite-code request and both record lists, all for the shop
     * id taken from AppConfig.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val service = MemberApi.create(requireContext(), InviteCodeService::class.java)
        val shopId = AppConfig.getShopId()
        // The request runs in the view's lifecycle scope, so it is cancelled when the view goes. A
        // failure is only logged and leaves the text as the layout had it. A null code (no Data or
        // no InviteCode) sets the text to null, which TextView shows as empty.
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { service.getInviteCode(shopId).data?.inviteCode }
                .onSuccess { view.findViewById<TextView>(R.id.invite_code_text).text = it }
                .onFailure { Log.w("InviteCodeFragment", "invite code not loaded", it) }
        }

        // The same adapter is handed to both section updaters below, so both record lists are
        // delivered to it.
        val adapter = SolsaTiaAdapter(requireContext())
        val pager = view.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        pager.adapter = adapter
        // As coupon/b_2.kt names the tabs: the first page is in progress, any other completed.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.invite_code_record_tabs), pager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.invite_code_record_processing_list_title else R.string.invite_code_record_complete_list_title)
        }.attach()

        // Each status gets its own LiveData of paged records, observed with the view lifecycle so
        // delivery stops once the view is destroyed.
        records(service, shopId, "Processing").observe(viewLifecycleOwner, observer(FirstSectionListUpdater(adapter)))
        records(service, shopId, "Completed").observe(viewLifecycleOwner, observer(SecondSectionListUpdater(adapter)))
    }

    /**
     * With PAGE_SIZE 20, LivePagedListBuilder's default initial load asks for three pages (60
     * records), then one page of 20 at a time.
     */
    private fun records(service: InviteCodeService, shopId: Int, status: String) =
        LivePagedListBuilder(InviteRecordDataSource.Factory(service, shopId, status), PAGE_SIZE).build()

    /**
     * FunctionObserver is given an (Any) -> Unit, so the typed updater is cast; the values it
     * receives are the PagedList<SolsaTiaItem> built in records, which the cast relies on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observer(updater: (PagedList<SolsaTiaItem>) -> Unit) = FunctionObserver(updater as (Any) -> Unit)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
