/*
 * The app's Application. At start it creates what the app shares: the shared instances, the config singletons, the
 * member's session,
 * the API layer on the base URL of the settings, the route table, the dynamic-content engine with its wish-list platform actions, the popup queue; then it brings the shop's currency rates up to
 * date and sends the remote log rows left from earlier runs.
 */
package com.torlanix

import android.app.Application
import android.util.Log
import api.ApiClient
import app.tag.FacebookComponent
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.Router
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.platformevent.actions.app.DeleteFavAction
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingAction
import g4.AnalyticsManager
import app.favorite.AddFavSuspend
import app.favorite.RemoveFavSuspend
import com.torlanix.base.views.custom.FavoriteButton
import v3.AppServices
import d3.LocaleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import resources.AppInstances
import session.UserSession
import w4.CurrencyRateUpdater
import y4.ErrorCodeFormatter

class TorlaNixApplication : Application() {
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val popupQueueManager = PopupQueueManager()

    lateinit var quasaTraApp: QuasaTraApp

    override fun onCreate() {
        super.onCreate()
        AppInstances.applicationContext = this
        AppConfig.init(this)
        AppInstances.loginSession = UserSession(this, FacebookComponent())
        ApiClient.init(this)
        Router.init(this)
        registerActivityLifecycleCallbacks(app.ActivityTracker)
        quasaTraApp = QuasaTraApp(AppConfig.getShopDomain(), LocaleConfig(this).getLanguage(), ServerType(getString(R.string.api_base_url)))
        quasaTraApp.initialize()
        quasaTraApp.platformEventCenter.registerAction(InsertFavAction { id -> changeFavorite { AddFavSuspend(id.toInt(), it).execute() } })
        quasaTraApp.platformEventCenter.registerAction(DeleteFavAction { id -> changeFavorite { RemoveFavSuspend(id.toInt(), it).execute() } })
        val analytics = AnalyticsManager.getInstance()
        quasaTraApp.platformEventCenter.registerAction(InsertFavTrackingAction {
            analytics.trackAddFavoriteItem(it.price ?: 0.0, it.itemId.orEmpty(), it.viewType.orEmpty(), AppConfig.getShopId(), it.itemName, null,
                analytics.sessionInfo.currentTransactionId())
        })
        quasaTraApp.platformEventCenter.registerAction(DeleteFavTrackingAction {
            analytics.trackRemoveFavorite(it.itemId.orEmpty(), it.viewType.orEmpty(), it.price ?: 0.0, it.itemName, null)
        })
        applicationScope.launch {
            runCatching {
                CurrencyRateUpdater(this@TorlaNixApplication)
                    .updateCurrencyExchangeRate(ErrorCodeFormatter.TrackInfo("Application", "onCreate"))
            }
            runCatching { AppProxyLogger.getInstance(this@TorlaNixApplication).send() }
        }
    }

    /** Runs a favourite change of the dynamic pages on the main thread, through a button on the member's session store. */
    private fun changeFavorite(change: suspend (FavoriteButton) -> Unit) = applicationScope.launch(Dispatchers.Main) {
        runCatching { change(FavoriteButton(this@TorlaNixApplication).apply { sessionStore = AppServices.getInstance().sessionStore() }) }
            .onFailure { Log.w("TorlaNixApplication", "Favourite change failed", it) }
    }
}
