/*
 * Zero-argument callback that calls refresh on the given member zone fragment's view model.
 */
package app.brivanor.v3

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class RefreshViewModelAction(
    private val fragment: BrivaNorFragmentV3,
    ) : () -> Unit {
    override fun invoke() {
        with(
            fragment.viewModel,
        ) {
            refresh()
        }
    }
}
