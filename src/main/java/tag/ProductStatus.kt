/*
 * A product's state on its bottom button: whether the member keeps it in the collection, its tags and a note.
 */
package tag

data class ProductTag(val text: String)

data class ProductStatus(val isCollected: Boolean, val tags: List<ProductTag>, val note: String?)
