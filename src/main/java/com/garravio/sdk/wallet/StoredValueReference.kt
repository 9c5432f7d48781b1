/*
 * Routes a stored-value method uuid through the passcode page. The uuid goes into an inner bundle,
 * which is nested in the passcode bundle next to the destination name "StoredValue", so both reach
 * PasscodeFragment together.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.Navigator2
import app.ui.NavigationStack
import app.ui.ResourceString

// Opens the passcode page for the given stored-value method, or tells the user that no card is stored
class StoredValueReference(private val receiver: Fragment) : (String?) -> Unit {

    override fun invoke(uuid: String?) {
        // Only null takes the message branch; an empty string still navigates.
        uuid?.let {
            val bundle = Bundle()
            bundle.putString("stored.value.stored.value.method.uuid", uuid)
            val passcodeBundle = Bundle()
            passcodeBundle.putString("passcode.destination", "StoredValue")
            passcodeBundle.putBundle("passcode.destination.bundle", bundle)
            Navigator2.navigate(
                receiver.requireActivity(), PasscodeFragment(), passcodeBundle, NavigationStack.AddStack
            )
        } ?: run {
            // requireActivity throws if the receiver is no longer attached when this is invoked.
            Navigator2.showMessage(
                activity = receiver.requireActivity(),
                desc = receiver.getString(ResourceString.dialog_desc_no_stored_card)
            )
        }
    }
}
