/*
 * Takes an area picked in the store tree dialog: writes it into the fragment's location, closes the dialog and
 * tells the fragment.
 */
package o2olocation

import cityarea.CityArea
import cityarea.StoreTreeDialogHelper
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import location.O2OLocation

class LocationSelectedCallback(private val fragment: O2OLocationListFragment, private val location: O2OLocation) {
    fun onLocationSelected(city: CityArea, area: CityArea) {
        location.id = area.id
        location.type = area.type
        location.city = city.name
        location.area = area.name
        StoreTreeDialogHelper.dialog?.dismiss()
        fragment.onLocationSelected(location)
    }
}
