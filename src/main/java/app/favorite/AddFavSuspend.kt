/*
 * Adds a product to the member's favorites. execute requests the add as a flow keyed by product id
 * and member id. The nested collector handles each emitted value by updating the button's session
 * store, showing a success toast, posting a trace event and sending analytics. The emitted string
 * itself is never read.
 */
package app.favorite

import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.FavoriteButton
import g4.AnalyticsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import na.Strings
import qr.EventDispatcher
import ui.ToastUtils
import y2.PromotionApiClient

class AddFavSuspend(
    private val favoriteId: Int, private val button: FavoriteButton
) {

    suspend fun execute() {
        val addFavoriteFlow: Flow<String> = PromotionApiClient.addFavoriteFlow(favoriteId.toString(), AppConfig.memberId().toString())
        // collect suspends until the flow completes; an error from the flow propagates out of
        // execute, and success steps that have not yet run are skipped.
        addFavoriteFlow.collect(AddFavCollector(button, favoriteId))
    }

    class AddFavCollector(
        private val button: FavoriteButton, private val favoriteId: Int
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            button.sessionStore?.addFavorite(favoriteId)
            ToastUtils.show(button.context, button.context.getString(Strings.toast_favorite_add_success))
            EventDispatcher.getDefault().post("onTraceItemAddOrRemoveSuccess")
            button.gaCategory?.let { gaCategory ->
                AnalyticsManager.getInstance()
                    .sendEvent(gaCategory, button.context.getString(Strings.ga_data_action_favorite_add_trace), favoriteId.toString())
            }
            // Purchase-funnel tracking runs only when the button carries a traceId, and both calls
            // share one transaction id read just before them.
            button.traceId?.let { salepageConfirmedEventParam ->
                val transactionId = AnalyticsManager.getInstance().sessionInfo.currentTransactionId()
                AnalyticsManager.getInstance()
                    .trackAddFavorite(button.context, button.price, favoriteId, salepageConfirmedEventParam, button.productName, transactionId)
                AnalyticsManager.getInstance()
                    .trackAddFavoriteItem(button.price, "" + favoriteId, salepageConfirmedEventParam, button.shopId, button.productName, button.imageUrl, transactionId)
            }
        }

    }
}
