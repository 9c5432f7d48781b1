/*
 * The shop's store list (route O2OLocationListFragment): a location button over the stores' names. The button opens
 * the city/area tree dialog (FenneVelClickListener); an area picked there narrows the list to its stores. A store's
 * name opens its detail (route routingO2OStoreDetailFragment).
 */
package com.torlanix.o2oshop.newlocation

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cityarea.CityAreaCache
import com.torlanix.R
import com.torlanix.nineyirouter.Router
import com.torlanix.retrofit.TorlaNixApiClient
import couponapi.LocationListMapper
import fennevel.FenneVelClickListener
import io.reactivex.disposables.CompositeDisposable
import location.O2OLocation
import rxutil.RxHelper

class O2OLocationListFragment : Fragment() {
    /** The dialog that offers to load again after a failed load; cleared when its retry runs. */
    var retryPrompt: Dialog? = null
    val viewModel = O2OLocationListViewModel()
    lateinit var locationButton: Button
    lateinit var storeList: LinearLayout
    private val location = O2OLocation()
    private val disposables = CompositeDisposable()
    private val shopId get() = arguments?.getInt("shopId") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        locationButton = Button(context).apply {
            text = getString(R.string.o2o_location_all_areas)
            setOnClickListener(FenneVelClickListener(1, this@O2OLocationListFragment, location))
        }
        storeList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        disposables.add(RxHelper.wrap(TorlaNixApiClient.instance.webApiService.getCityAreaList(shopId)).subscribe({
            viewModel.cityAreaListRoot = it
            CityAreaCache.getInstance().cityAreaLists = it.cityAreaListData.lists.orEmpty()
        }, { Log.w("O2OLocationList", "city areas not loaded", it) }))
        loadStores()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(locationButton)
            addView(ScrollView(context).apply { addView(storeList) })
        }
    }

    /** Keeps the area picked in the store tree and shows its stores. */
    fun onLocationSelected(location: O2OLocation) {
        viewModel.selectedId = location.id
        viewModel.selectedType = location.type
        locationButton.text = listOfNotNull(location.city, location.area).joinToString(" ")
        loadStores()
    }

    private fun loadStores() {
        disposables.add(RxHelper.wrap(TorlaNixApiClient.instance.webApiService.getLocationList(shopId, location.city, location.area, null))
            .map(LocationListMapper).subscribe({ stores ->
                storeList.removeAllViews()
                stores.forEach { store ->
                    storeList.addView(TextView(storeList.context).apply {
                        text = store.name
                        // a store opens its detail, whose map button shows where it is
                        setOnClickListener {
                            Router.build("routingO2OStoreDetailFragment").withBundle { putString("storeLocation", store.name) }
                                .navigate(requireActivity(), null)
                        }
                    })
                }
            }, { Log.w("O2OLocationList", "stores not loaded", it) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
