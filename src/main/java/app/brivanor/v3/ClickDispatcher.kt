/*
 * Routes a click to one of three handlers chosen by kind: 0 forwards to a BrivaNorFragmentV3
 * button handler, 1 starts checksum verification for a LoginChecksumFragment, and any other value
 * dismisses a product activity dialog reached through a ProductActivityAdapter's listener. target
 * is cast to the type that kind implies, so a mismatched pair throws ClassCastException when the
 * click happens.
 */
package app.brivanor.v3

import android.view.View
import com.torlanix.brivanor.v2.BrivaNorUtils
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.product.activities.ProductActivityAdapter
import com.torlanix.product.activities.ProductActivityDialogFragment
import kotlinx.coroutines.launch
import login.ChecksumVerifyTask
import ui.InputUtils

class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BrivaNorFragmentV3).onButtonClick()
            // The soft keyboard is hidden first. The code, option flags, enabled state, session
            // info and token are then read from the fragment before anything is launched.
            1 -> (target as LoginChecksumFragment).let { fragment ->
                InputUtils.hideSoftInput(fragment.getHostActivity(), fragment.mEtChecksum)
                // A null text becomes an empty string, so the verification task always receives a
                // non-null code.
                val checksumCode = fragment.mEtChecksum.text.orEmpty()
                val defaultChecked = BrivaNorUtils.isOptionCheckedByDefault(com.useinsider.insider.f2_2.a)
                val status = fragment.optionsCheckGroup?.optionsStatus
                val presenter = fragment.presenter
                val enabled = fragment.viewState().enabled
                val sessionInfo = fragment.sessionInfo
                val token = fragment.tokenSource().getToken()
                // 沒有選項狀態時，一律採用預設勾選值
                val primaryChecked = status?.primaryChecked ?: defaultChecked
                val secondaryChecked = if (status != null) status.secondaryChecked else defaultChecked
                val secondaryCheckedAgain = if (status != null) status.secondaryChecked else defaultChecked
                val tertiaryChecked = if (status != null) status.tertiaryChecked else defaultChecked
                // Loading is shown synchronously before the coroutine starts, so it is already
                // visible while ChecksumVerifyTask runs in the presenter's scope.
                presenter.view.showLoading()
                presenter.scope.launch(
                    block = ChecksumVerifyTask(
                        true,
                        null,
                        presenter,
                        checksumCode,
                        token,
                        sessionInfo,
                        primaryChecked,
                        secondaryChecked,
                        secondaryCheckedAgain,
                        tertiaryChecked,
                        enabled,
                    )
                )
            }
            else -> (target as ProductActivityAdapter).let { fragment ->
                fragment.listener?.let { dialog ->
                    ((dialog as androidx.media3.exoplayer.analytics.f1_2).a as ProductActivityDialogFragment).dismiss()
                }
            }
        }
    }
}
