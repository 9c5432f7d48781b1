/*
 * Reads the current language and app version name on the calling thread, then launches
 * LineJoiningRewardsLoader with showDialog true in viewModelScope, so load errors are always
 * logged. requireContext throws if the fragment is not attached.
 */
package app.brivanor.v3

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch
import d3.LocaleConfig

/**
 * 依目前語系與 App 版本，於 viewModel 的 scope 載入 LINE joining rewards。
 */
class LineJoiningRewardsAction(val fragment: BrivaNorFragmentV3) : (Boolean) -> Unit {
    override fun invoke(isReturnFromLineBinding: Boolean) {
        val language = LocaleConfig(fragment.requireContext()).getLanguage()
        val viewModel = fragment.viewModel
        val versionName = AppConfig.getVersionName()
        viewModel.viewModelScope.launch {
            LineJoiningRewardsLoader(true, viewModel, versionName, language).load()
        }
    }
}
