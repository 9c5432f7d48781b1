/*
 * The app's wallet launch: whether a launch is being prepared, and the prepared launch
 * (PrepareLaunchInfo) that WalletRedirectHandler opens. The buyer GUID comes from the app's preferences.
 */
package wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import l4.AppPreferences

class WalletViewModel(application: Application) : AndroidViewModel(application) {
    val isLoading = MutableLiveData(false)
    val launchInfo = MutableLiveData<RouteDestinationBuilder?>()
    var isPreparing = false
    val prefs = AppPreferences.from(application)
    val multipassRepo = MultipassRepo()
}
