/*
 * The state of one product filter group: a Group of items (several may be selected) or a
 * ToggleGroup of items that are switched on and off one by one.
 */
package wrapper

sealed class ProductFilterState {
    data class Item(val id: String, val isSelected: Boolean)

    data class Group(val groupId: String, val items: List<Item>) : ProductFilterState()

    data class ToggleGroup(val groupId: String, val items: List<Item>) : ProductFilterState()
}
