/*
 * An entry of the category tree that can be selected.
 */
package layer

sealed class LayerNode {
    data class Category(val id: Int) : LayerNode()
}
