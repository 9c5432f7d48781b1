/*
 * State mapper for ToggleGroup states that flips one item's selection and reports the new value
 * through a shared BooleanRef. The caller reads that flag after mapping, since the function itself
 * only returns the new state.
 */
package productfilter

import kotlin.jvm.internal.Ref
import wrapper.ProductFilterState

class ToggleItemChangedLambda(
    private val targetGroup: String,
    private val targetItemId: String,
    private val changedFlag: Ref.BooleanRef
) : (ProductFilterState) -> ProductFilterState {
    override fun invoke(state: ProductFilterState): ProductFilterState {
        if (state is ProductFilterState.ToggleGroup && state.groupId == targetGroup) {
            val group = state as ProductFilterState.ToggleGroup
            return group.copy(
                items = group.items.map { item ->
                    if (item.id == targetItemId) {
                        val selected = !item.isSelected
                        // Holds the new selection, so false means the item was just deselected; if
                        // no item matches, the flag keeps whatever value it had.
                        changedFlag.element = selected
                        item.copy(
                            isSelected = selected
                        )
                    } else item
                }
            )
        } else return state
    }
}
