/*
 * The store list's state: the city/area tree loaded for the shop and the area chosen in it (id and type, 0 and 0:
 * all stores).
 */
package com.torlanix.o2oshop.newlocation

import cityarea.CityAreaListRoot

class O2OLocationListViewModel {
    var cityAreaListRoot: CityAreaListRoot? = null
    var selectedId = 0
    var selectedType = 0
}
