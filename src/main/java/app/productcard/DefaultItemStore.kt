/*
 * Implements ItemStore with entities in an insertion-ordered map, one shared fallback content for
 * all indexes, and a loaded flag that this class never sets itself.
 */
package app.productcard

import app.productcard2.ProductCardEntity
import app.gridcontent.ComposableRouteHelper
import app.gridcontent.GridItemContent

class DefaultItemStore : ItemStore {
    override val items: ArrayList<String> = ArrayList()
    override var label: String? = null
    /**
     * Keys iterate in first-put order. Putting an existing index replaces its entity without
     * moving it.
     */
    val entities: LinkedHashMap<Int, ProductCardEntity> = LinkedHashMap()
    var fallback: GridItemContent = ComposableRouteHelper()
    var loaded: Boolean = false

    override val keys: Set<Int>
        get() = entities.keys

    // The same content is used for every index.
    override fun getFallback(index: Int): GridItemContent {
        return fallback
    }

    override fun getEntity(index: Int): ProductCardEntity? {
        return entities[index]
    }

    override fun putEntity(index: Int, entity: ProductCardEntity) {
        entities[index] = entity
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    /**
     * Refills the same list in place, so anyone holding the items reference sees the new data.
     */
    fun replaceItems(data: List<String>) {
        items.clear()
        items.addAll(data)
    }
}
