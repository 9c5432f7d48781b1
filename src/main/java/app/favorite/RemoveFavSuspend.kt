/*
 * Removes a product from the member's favorites with one suspending request. On success it mirrors
 * the change in the button's session store, shows a toast, posts the shared trace event and sends
 * analytics.
 */
package app.favorite

import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.FavoriteButton
import g4.AnalyticsManager
import na.Strings
import qr.EventDispatcher
import ui.ToastUtils
import y2.PromotionApiClient

class RemoveFavSuspend(
    private val favoriteId: Int,
    private val button: FavoriteButton,
) {
    suspend fun execute() {
        val response = PromotionApiClient.removeFavorite(favoriteId, AppConfig.memberId())
        // On an unsuccessful response nothing is done: there is no toast or event, and the session
        // store keeps the favorite.
        if (response.isSuccessful) {
            button.apply {
                sessionStore?.removeFavorite(favoriteId)
                context.run {
                    ToastUtils.show(this, this.getString(Strings.toast_favorite_cancel))
                }
                EventDispatcher.getDefault().post("onTraceItemAddOrRemoveSuccess")
                gaCategory?.let {
                    AnalyticsManager.getInstance().sendEvent(
                        it,
                        context.getString(Strings.ga_data_action_favorite_remove_trace),
                        favoriteId.toString(),
                    )
                }
                // The remove tracking call runs only when the button has a traceId.
                traceId?.let { salepageConfirmedEventParam ->
                    AnalyticsManager.getInstance()
                        .trackRemoveFavorite(favoriteId.toString() + "", salepageConfirmedEventParam, price, productName, imageUrl)
                }
            }
        }
    }
}
