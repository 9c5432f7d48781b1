/*
 * The store list's chosen place: the city and area names and the id and type that name the area in the city-area
 * tree (0 and 0 and no names: all stores).
 */
package location

class O2OLocation {
    var id = 0
    var type = 0
    var city: String? = null
    var area: String? = null
}
