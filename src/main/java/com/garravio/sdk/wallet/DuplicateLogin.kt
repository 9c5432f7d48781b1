/*
 * The duplicate-login dialog's parts: its view model factory, the token hand-over and the SMS
 * verification page that it opens.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.LoginRepository
import core.VerifySmsViewModel

/** Whether a new sign-in needs an SMS check (its intent id and masked phone), and a refreshed token if any. */
data class LoginStateResponse(val intentId: String? = null, val param: String? = null, val token: String? = null)

class ViewModelFactory(private val repository: LoginRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VerifySmsViewModel(repository) as T
}

fun observeTokenUpdate(fragment: Fragment, viewModel: VerifySmsViewModel, updateToken: (String) -> Unit) {
    viewModel.token.observe(fragment.viewLifecycleOwner) { token -> token?.let(updateToken) }
}

/** The SMS verification page: the code was sent to the masked phone of the sign-in intent. */
class DuplicateLoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = getString(app.ui.R.string.duplicate_login_sms_sent, arguments?.getString("param1") ?: "")
        }
}
