/*
 * The shop's city/area tree as the server's city-area endpoint sends it: cities, each with its areas.
 */
package cityarea

class CityAreaListRoot(val returnCode: String?, val cityAreaListData: CityAreaListData)

class CityAreaListData(val lists: List<CityArea>?)

/** A city (its areas in cityAreaDataAreaLists) or an area (none); id and type together name it. */
class CityArea(val id: Int, val type: Int, val name: String?, val cityAreaDataAreaLists: List<CityArea>?)
