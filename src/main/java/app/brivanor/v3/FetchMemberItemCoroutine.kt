/*
 * Loads a VIP member item for the configured shop and passes the emitted value to a
 * MemberItemCollector bound to the view model. Any failure is caught here and logged only when
 * logError is true.
 */
package app.brivanor.v3

import com.torlanix.base.config.ShopConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import m4.ErrorLogger

suspend fun CoroutineScope.fetchMemberItemCoroutine(
    logError: Boolean,
    viewModel: BrivaNorViewModel,
    itemId: Long,
    appVer: String
) {
    runCatching {
        val shopId = ShopConfig.getShopId()
        flow<Any?> {
            vipMemberItemFlow(shopId, itemId, 2, appVer)
        }.collect(MemberItemCollector(viewModel))
    }.onFailure {
        if (logError) {
            ErrorLogger.log(it)
        }
    }
}
