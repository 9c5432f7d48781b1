/*
 * The wallet pages' click handler by kind: 3 opens passcode setting (forgotten or changed passcode).
 */
package common

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.Navigator2
import com.garravio.sdk.wallet.PasscodeSettingFragment

class ClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> Navigator2.navigate(fragment.requireActivity(), PasscodeSettingFragment())
        }
    }
}
