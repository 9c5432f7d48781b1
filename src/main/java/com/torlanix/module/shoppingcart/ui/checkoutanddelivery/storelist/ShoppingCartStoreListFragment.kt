/*
 * Shows a paged list of shopping-cart pickup locations, filtered by the StoreListType in its
 * arguments. onAttach reads the type. onCreateView builds the RecyclerView and adds an
 * endless-scroll listener whose PagingLoader uses this fragment as its callback. onResume loads
 * the first page of 50 when the adapter is empty, and loadMoreStores appends later pages, using
 * the current list size as the offset. Both requests keep items only from responses whose
 * returnCode is API0001, and both subscriptions go into disposables, which onStop clears.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import app.favorite.PagingLoader
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.StringIds
import rx.ConsumerFactory
import rx.DisposableHolder
import scroll.EndlessScrollListener
import storeitems.StoreListItem
import storelistviews.ShoppingCartStoreListAdapter
import resources.ObservableUtils

class ShoppingCartStoreListFragment : ActionBarFragment(), PagingLoader.PagingCallback {

    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the subscriptions from both onResume and loadMoreStores, so onStop clears them
     * together.
     */
    private val disposables = DisposableHolder()
    /**
     * Stays All until onAttach replaces it, and its value is the last argument of each location
     * request.
     */
    private var storeListType: StoreListType = StoreListType.All

    /**
     * The adapter's list is both the paging offset and the emptiness test that onResume uses to
     * decide whether to fetch.
     */
    private lateinit var storeListAdapter: ShoppingCartStoreListAdapter

    companion object {
        /**
         * The activity writes the StoreListType under this same key.
         */
        const val EXTRA_STORE_LIST_TYPE = "ShoppingCartStoreListFragment.StoreListType"
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View
        // The view is inflated with a null parent, which is why the InflateParams lint warning is
        // suppressed on this method.
        rootView = inflater.inflate(LayoutRes.shoppingcart_storelist, null)

        progressBar = rootView.findViewById(IdRes.shoppingcart_storelist_progressbar)
        recyclerView = rootView.findViewById(IdRes.shoppingcart_storelist_recyclerview)

        recyclerView.layoutManager = LinearLayoutManager(context)

        storeListAdapter = ShoppingCartStoreListAdapter()

        recyclerView.adapter = storeListAdapter

        // Passing this as the PagingLoader.PagingCallback is what links scrolling to
        // loadMoreStores below.
        recyclerView.addOnScrollListener(EndlessScrollListener(PagingLoader(this, null)))

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setActionBarTitle(StringIds.shoppingcart_store_list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Because of the as? cast, missing arguments or a value of another type both fall back to
        // All.
        storeListType =
            arguments?.getSerializable(EXTRA_STORE_LIST_TYPE) as? StoreListType ?: StoreListType.All
    }

    override fun onResume() {
        super.onResume()

        // Pages already shown survive a return to this screen. An empty earlier result, or a first
        // request cleared by onStop before it finished, leaves the list empty, so the next
        // onResume tries again.
        if (storeListAdapter.list.size == 0) {
            progressBar.visibility = View.VISIBLE

            // Requests the first page: offset 0 and 50 items, with the type's int, e.g. Domestic
            // sends 1.
            disposables.add(
                    ApiProvider.getApiService().getShoppingCartLocationList(
                            AppConfig.getShopId(),
                            0,
                            50,
                            "",
                            storeListType.value
                    ).compose(ObservableUtils.applySchedulers())
                            .subscribeWith(ConsumerFactory.create<LocationListForPickup?> {
                                // The progress bar is hidden for any delivered result, including a
                                // null one.
                                progressBar.visibility = View.GONE

                                val storeList: MutableList<StoreListItem> = ArrayList()

                                // A null response or any other returnCode leaves storeList empty,
                                // and that empty list then replaces the adapter contents.
                                if (it != null) {
                                    if (it.returnCode == "API0001") {
                                        it.locationListForPickUpData?.locationLists?.also { locationList ->
                                            for (location in locationList) {
                                                storeList.add(
                                                        StoreListItem(
                                                                location
                                                        )
                                                )
                                            }
                                        }
                                    }
                                }

                                // The list is replaced rather than appended to, since this path
                                // only runs while the list is empty.
                                storeListAdapter.list = storeList
                                storeListAdapter.notifyDataSetChanged()
                            }))
        }
    }

    override fun onStop() {
        super.onStop()

        // Runs at every stop, so requests started in onResume or loadMoreStores are handed to
        // disposables.clear before a later onResume can add new ones.
        disposables.clear()
    }

    /**
     * The offset is the number of items already loaded: after a full first page of 50 it asks from
     * 50, then from 100. Unlike onResume, this request does not show or hide the progress bar.
     */
    override fun loadMoreStores() {
        disposables.add(
                ApiProvider.getApiService().getShoppingCartLocationList(
                        AppConfig.getShopId(),
                        storeListAdapter.list.size,
                        50,
                        "",
                        storeListType.value
                ).compose(ObservableUtils.applySchedulers())
                        .subscribeWith(ConsumerFactory.create<LocationListForPickup?> {
                            val storeList: MutableList<StoreListItem> = ArrayList()

                            if (it != null) {
                                if (it.returnCode == "API0001") {
                                    it.locationListForPickUpData?.locationLists?.also { locationList ->
                                        for (location in locationList) {
                                            storeList.add(
                                                    StoreListItem(
                                                            location
                                                    )
                                            )
                                        }
                                    }
                                }
                            }
                            storeListAdapter.apply {
                                // A null response or one with another return code appends nothing,
                                // so the next call repeats the same offset.
                                list.addAll(storeList)
                                notifyDataSetChanged()
                            }
                        }))
    }
}
