package app.login.phoneverify

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.StoredValueViewModel

/** The passcode page's grant: kept on the pay page's view model, which then pays. */
class GrantRequestResultListener(val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val grant = result.getString("grant") ?: return
        ViewModelProvider(fragment)[StoredValueViewModel::class.java].getGrantResult.value = grant
    }
}
