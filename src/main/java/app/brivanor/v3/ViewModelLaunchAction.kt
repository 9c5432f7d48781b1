/*
 * Reacts to a login result. false does nothing; true launches BrivaNorRefreshTask with true and
 * null in the fragment's viewModelScope, so the refresh is cancelled when that ViewModel is
 * cleared.
 */
package app.brivanor.v3

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

/**
 * 收到 true 時，於 viewModel 的 scope 執行 [BrivaNorRefreshTask]。
 */
class ViewModelLaunchAction(val fragment: BrivaNorFragmentV3) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(block = BrivaNorRefreshTask(true, null, viewModel))
        }
    }
}
