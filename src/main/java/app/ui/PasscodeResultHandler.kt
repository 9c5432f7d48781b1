/*
 * Acts as a callback taking a stored value method id. A null id does nothing. A non-null id opens
 * StoredValueFragment2 on a new stack entry, with arguments naming StoredValue as the passcode
 * destination. The fragment's StoredValueViewModel is then told that navigation happened.
 */
package app.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.StoredValueFragment2
import com.garravio.sdk.wallet.WalletFragment

/**
 * Opens the passcode screen for the chosen stored value method, then notifies the view model.
 */
internal class PasscodeResultHandler(
    val fragment: WalletFragment
) : (String?) -> Unit {

    override fun invoke(methodUuid: String?) {
        // The method id travels nested inside the passcode.destination.bundle entry, not at the
        // top level of the arguments.
        methodUuid?.let { uuid ->
            val bundle = bundleOf(
                Pair(
                    "stored.value.stored.value.method.uuid",
                    uuid
                )
            )
            // Navigation runs before onNavigatedToPasscode.
            Navigator.navigate(
                fragment.requireActivity(),
                StoredValueFragment2(),
                bundleOf(
                    Pair(
                        "passcode.destination",
                        "StoredValue"
                    ),
                    Pair(
                        "passcode.destination.bundle",
                        bundle
                    )
                ),
                stack = NavigationStack.AddStack
            )
            fragment.grantViewModel.onNavigatedToPasscode()
        }
    }
}
