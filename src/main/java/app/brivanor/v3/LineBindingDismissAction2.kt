/*
 * Dismisses the line binding privacy dialog and launches a refresh of the fragment's view model.
 */
package app.brivanor.v3

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class LineBindingPrivacyDismissAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            viewModelScope.launch {
                refresh(true)
            }
        }
        // Dismissal is immediate; the refresh runs in viewModelScope and is not awaited.
        dialog.dismiss()
    }
}
