/*
 * Loads a VIP member item for the configured shop and passes the emitted value to a
 * MemberItemCollector bound to the view model. Any failure is caught here and logged only when
 * logError is true.
 */
package app.brivanor.v3

import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import logging.ErrorLogger

suspend fun CoroutineScope.fetchMemberItemCoroutine(
    logError: Boolean,
    viewModel: BrivaNorViewModel,
    itemId: Long,
    appVer: String
) {
    runCatching {
        val shopId = AppConfig.getShopId()
        flow<Any?> {
            vipMemberItemFlow(shopId, itemId, 2, appVer)
        }.collect(MemberItemCollector(viewModel))
    }.onFailure {
        if (logError) {
            ErrorLogger.log(it)
        }
    }
}
