/*
 * The city-area lists last loaded, kept for the process.
 */
package cityarea

class CityAreaCache private constructor() {
    var cityAreaLists: List<CityArea> = emptyList()

    companion object {
        private val instance = CityAreaCache()

        @JvmStatic
        fun getInstance(): CityAreaCache = instance
    }
}
