/*
 * Persists one Boolean wallet switch, false by default, in a private SharedPreferences file
 * through PreferenceDelegate.
 */
package wallet

import android.content.Context
import preference.PreferenceDelegate

class WalletSwitchPrefs(val context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE)
    }

    var isEnable: Boolean by PreferenceDelegate(prefs, "com.torlanix.wallet.Switch.isEnable", false)
}
