/*
 * Shows a dialog, which can't be cancelled by back press or outside taps, about a duplicate login,
 * styled from the wallet state, and routes the user's choice. The positive button hands
 * ErrorData.Empty to resultCallback and closes; the negative button only closes.
 * verifySmsViewModel, built from the wallet config id, drives the progress bar and either
 * navigates to DuplicateLoginFragment with an intent id and param or passes an error to
 * resultCallback, each path dismissing the dialog.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.ErrorData
import core.LoginRepository
import app.ui.NavigationStack
import core.R
import core.VerifySmsViewModel
import com.garravio.sdk.wallet.ViewModelFactory
import core.navigateTo

@StabilityInferred(parameters = 0)
class DuplicateLoginDialogFragment : DialogFragment() {
    companion object {
        private const val STRING_LOGIN_INTENT_ID = "login.intent.id"
        private const val STRING_PARAM1 = "param1"
    }

    private val walletViewModel by activityViewModels<WalletViewModel2>()
    /**
     * Built lazily on first access, which happens in onCreateView, so walletViewModel.config must
     * be available by then.
     */
    private val verifySmsViewModel: VerifySmsViewModel by viewModels {
        ViewModelFactory(
            LoginRepository(
                requireContext().createWalletRepository(),
                walletViewModel.config.id
            )
        )
    }
    private lateinit var root: View
    /**
     * While null, the positive button and the dismiss observer only close the dialog.
     */
    var resultCallback: ((ErrorData<*>) -> Unit)? = null
    /**
     * These lazy views read root, so they must not be touched before onCreateView assigns it; each
     * lookup runs once and is cached.
     */
    private val descriptionView: TextView by lazy {
        root.findViewById(R.id.description)
    }
    private val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val negativeButton: TextView by lazy {
        root.findViewById(R.id.dialog_negative_btn)
    }
    private val progressBar: ProgressBar by lazy {
        root.findViewById(R.id.dialog_verify_sms_progressbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_up_down, container, false)
        walletViewModel.state.observe(viewLifecycleOwner, {
            if (it != null) {
                // parseColor throws IllegalArgumentException on a malformed string, so the style
                // colors must be valid such as #RRGGBB; the button color also tints the progress
                // bar.
                val color = Color.parseColor(it.style.buttonColor)
                DrawableCompat.setTint(positiveButton.background, color)
                positiveButton.setTextColor(Color.parseColor(it.style.buttonTextColor))
                descriptionView.text =
                    String.format(getString(R.string.dialog_duplicated_login_desc), it.displayName)
                progressBar.indeterminateTintList =
                    ColorStateList.valueOf(color)
            }
        })
        positiveButton.setOnClickListener { resultCallbackClick() }
        negativeButton.setOnClickListener { dismiss() }
        verifySmsViewModel.loading.observe(viewLifecycleOwner) {
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        verifySmsViewModel.navigation.observe(viewLifecycleOwner) {
            if (it != null) {
                // The intent id and param travel under the companion keys, and the dialog closes
                // after the fragment is pushed.
                requireActivity().navigateTo(DuplicateLoginFragment(), Bundle().apply {
                    putString(STRING_LOGIN_INTENT_ID, it.intentId)
                    putString(STRING_PARAM1, it.param)
                }, NavigationStack.AddStack)
                dismiss()
            }
        }
        verifySmsViewModel.dismiss.observe(viewLifecycleOwner) {
            if (it != null) {
                resultCallback?.invoke(it)
                dismiss()
            }
        }
        observeTokenUpdate(this, verifySmsViewModel, walletViewModel::updateToken)
        return root
    }

    private fun resultCallbackClick() {
        resultCallback?.invoke(ErrorData.Empty)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; on a 1080 px wide screen the
        // dialog is 864 px wide and as tall as its content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
