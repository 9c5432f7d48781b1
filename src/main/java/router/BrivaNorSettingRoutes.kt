/*
 * Builds the member zone settings route, carrying an optional agreement bundle and an optional
 * info object turned into JSON.
 */
package router

import android.os.Bundle
import com.google.gson.Gson
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteTable
import app.router.routes.BrivaNorSettingInfoWriter

fun brivaNorSettingRoute(agreementInfoText: Bundle?, promoCodeRepository: BrivaNorSettingInfo?): RouteMeta {
    // A null object leaves the JSON null instead of being serialized; otherwise Gson writes the
    // whole object as one string.
    val promoCodeRepositoryJson = promoCodeRepository?.let { Gson().toJson(it) }
    val args = BrivaNorSettingActivityArgs(
        agreementInfoText = agreementInfoText,
        promoCodeRepositoryJson = promoCodeRepositoryJson
    )
    val meta = RouteTable.Companion.getRouteMeta("com.torlanix.base.router.args.BrivaNorSettingActivity")
    meta.withInfo(BrivaNorSettingInfoWriter(args))
    return meta
}

/**
 * Always sends no agreement text.
 */
fun brivaNorSettingRouteWithDefaults(promoCodeRepository: BrivaNorSettingInfo? = null): RouteMeta {
    return brivaNorSettingRoute(agreementInfoText = null, promoCodeRepository = promoCodeRepository)
}
