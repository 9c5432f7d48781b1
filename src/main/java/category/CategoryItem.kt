/*
 * A category shown as an image tile of a category layer.
 */
package category

data class CategoryItem(
    val id: Int,
    val name: String,
    val imageUrl: String? = null
)
