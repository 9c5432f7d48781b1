/*
 * State mapper that flips the selection of one item inside the Group state whose groupId matches,
 * passing every other state through unchanged.
 */
package productfilter

import wrapper.ProductFilterState

class ToggleGroupItemLambda(private val targetGroup: String,
                            private val targetItemId: String
) : (ProductFilterState) -> ProductFilterState {
    override fun invoke(state: ProductFilterState): ProductFilterState {
        if (state is ProductFilterState.Group && state.groupId == targetGroup) {
            val group = state as ProductFilterState.Group
            return group.copy(
                items = group.items.map { item ->
                    if (item.id == targetItemId) item.copy(
                        isSelected = !item.isSelected
                    )
                    else item
                }
            )
        } else return state
    }
}
