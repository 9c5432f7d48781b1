/*
 * Feeds LINE joining reward info to LineJoiningRewardCollector, then picks a dialog event using a
 * one-time flag in memberPreferences. The first successful load stores the flag and fires
 * lineJoiningRewardDialog; later loads find the flag set and fire lineBindingCouponDialog. Any
 * Throwable skips both dialogs and leaves an empty rewards object in brivaNorData.
 */
package app.brivanor.v3

import androidx.core.content.edit
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward
import event.LiveEventUtils
import kotlinx.coroutines.flow.flow
import logging.ErrorLogger

/**
 * LINE joining rewards：取得獎勵資訊後，依是否已顯示過綁定優惠券對話框決定要觸發的事件。
 * 載入失敗時降為空 rewards，不阻擋整頁。
 */
class LineJoiningRewardsLoader(val showDialog: Boolean, val viewModel: BrivaNorViewModelV3, val appVersion: String, val language: String) {
    private val collectState get() = viewModel.repo
    suspend fun load() {
        try {
            val zoneId = AppConfig.getShopId()
            flow(LineJoiningRewardInfoFlow(zoneId, appVersion, language)).collect(LineJoiningRewardCollector(viewModel))
            val sharedPreferences = viewModel.memberPreferences.sharedPreferences
            if (sharedPreferences.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)) {
                LiveEventUtils.call(viewModel.lineBindingCouponDialog)
            } else {
                // The core-ktx edit block applies by default rather than commits, so the flag is
                // written asynchronously while the reward dialog event fires right after.
                sharedPreferences.edit {
                    putBoolean("com.login.have.done.line.binding.coupon.dialog", true)
                }
                LiveEventUtils.call(viewModel.lineJoiningRewardDialog)
            }
        } catch (e: Throwable) {
            // showDialog=true 時記錄錯誤
            if (showDialog) {
                ErrorLogger.log(e)
            }
            // 降為空 rewards，不阻擋頁面
            collectState.brivaNorData.lineJoiningRewardData = LineJoiningRewardInfoData(LineReward(JoiningRewards(emptyList())))
        }
    }
}
