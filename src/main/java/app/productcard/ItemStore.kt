/*
 * Declares a store of string items, an optional label, entities and fallback content looked up by
 * index, an index key set, and a loaded flag.
 */
package app.productcard

import app.productcard2.ProductCardEntity
import app.gridcontent.GridItemContent

interface ItemStore {
    val items: ArrayList<String>
    val label: String?
    fun getFallback(index: Int): GridItemContent
    val keys: Set<Int>

    fun getEntity(index: Int): ProductCardEntity?
    fun putEntity(index: Int, entity: ProductCardEntity)
    fun isLoaded(): Boolean
}
