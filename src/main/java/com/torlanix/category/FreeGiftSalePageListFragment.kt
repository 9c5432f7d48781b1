/*
 * Shows a two-column grid of sale pages handed in through the fragment arguments, and opens a sale
 * page when a click event arrives. onCreate reads the parcelable list, and onCreateView builds the
 * decoration, adapter and layout manager around it. onStart sends a screen name and observes the
 * event bus (EventDispatcher), and onStop balances that by removing the observer. onEventMainThread turns a
 * SalePageListClickEvent into navigation by the clicked item's SalePageId.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import appres.IdR
import appres.LayoutR
import appres.StringR
import baseres.DimenResources
import baseres.StringResources
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.SalePageListClickEvent
import com.torlanix.ui.TripleLayoutRecyclerView
import decoration.GridItemDecoration
import display.DisplayUtils
import grid.GridItemContent
import grid.GridLayoutMode
import qr.EventDispatcher
import router.productPageRouteById

class FreeGiftSalePageListFragment : RetrofitActionBarFragment() {
    lateinit var recyclerView: TripleLayoutRecyclerView
    lateinit var adapter: GridItemContent
    lateinit var itemDecoration: GridItemDecoration
    /**
     * Stays null until onCreate runs; onCreateView reads it with !!, so the list must be present
     * in the arguments before the view is built.
     */
    var salePages: ArrayList<SalePageShort>? = null
    private var eventObserver: Observer<Any>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setActionBarTitle(StringR.freegift_mustbuy_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments!!.getInt(CATEGORY_ID_KEY)
        // If DATA_KEY is absent, Bundle returns null here and the failure only surfaces later at
        // the addAll in onCreateView.
        salePages = arguments!!.getParcelableArrayList(DATA_KEY)
        itemDecoration = GridItemDecoration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout: View = inflater.inflate(LayoutR.freegift_salepage_list_main, container, false)

        recyclerView = layout.findViewById(IdR.recyclerview)

        itemDecoration = GridItemDecoration().apply {
            mode = GridLayoutMode.GRID
            setHorizontalMargin(DimenResources.xsmall_space)
            // Vertical spacing is given as 8dp and turned into pixels from the current display
            // metrics, while horizontal spacing comes from a dimension resource.
            setVerticalMargin(
                DisplayUtils.dpToPx(
                    8f,
                    requireContext().resources.displayMetrics
                )
            )
        }

        recyclerView.apply {
            addItemDecoration(itemDecoration)
            // The span of 2 matches the two-column GridLayoutManager set below; the two values are
            // set separately.
            setViewSpan(2)
        }

        // A fresh adapter is built on every view creation, so returning from the back stack
        // refills it from salePages instead of appending duplicates.
        adapter = GridItemContent().apply {
            items.addAll(salePages!!)
            notifyDataSetChanged()
        }

        recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 2)
            setAdapter(this@FreeGiftSalePageListFragment.adapter)
        }

        return layout
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes.
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()

        sendGaScreenName(getString(StringResources.ga_free_gift_salepage_list))

        // Paired with the call in onStop, so the two run once per start/stop cycle. The bus keeps its last
        // event, which came before this start and is not handed on.
        val events = EventDispatcher.getDefault().events
        val heldEvent = events.value
        eventObserver = Observer<Any> { if (it !== heldEvent && it is SalePageListClickEvent) onEventMainThread(it) }
            .also { events.observeForever(it) }
    }

    override fun onStop() {
        super.onStop()

        eventObserver?.let { EventDispatcher.getDefault().events.removeObserver(it) }
    }

    fun onEventMainThread(salePageListClickEvent: SalePageListClickEvent) {
        productPageRouteById(salePageListClickEvent.salePageShort.SalePageId).navigate(activity, null)
    }

    companion object {
        private const val CATEGORY_ID_KEY = "com.torlanix.category.freegiftsalepalgelistfragment.categoryid"
        private const val DATA_KEY = "com.torlanix.category.freegiftsalepalgelistfragment.data"
    }
}
