/*
 * Fetches the shop's currency exchange rates from the promotion API, converts them to a rate map
 * and stores that map on LocaleConfig. On failure, HTTP errors are first sent to the app proxy
 * logger with a formatted error position. Every error is then reported and rethrown, so the caller
 * still sees it.
 */
package w4

import android.content.Context
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import d3.LocaleConfig
import f5.DatabaseProvider
import retrofit2.HttpException
import t4.ErrorReporter
import t4.ProxyLogMapper
import y2.PromotionApiClient
import y4.ErrorCodeFormatter

class CurrencyRateUpdater(context: Context) {
    private val localeConfig = LocaleConfig(context)
    private val appProxyLogger = AppProxyLogger.getInstance(AppProxyLogger.singletonHolder, context)

    suspend fun fetchCurrencyExchangeRate(): CurrencyExchangeRateResponse {
        // Retrofit's Response.body() is null for an unsuccessful response, so this throws
        // NullPointerException instead of returning.
        return PromotionApiClient.getService().getCurrencyExchangeRate(AppConfig.getShopId()).body()!!
    }

    suspend fun updateCurrencyExchangeRate(trackInfo: ErrorCodeFormatter.TrackInfo) {
        try {
            // The map is assigned only after both the fetch and the conversion succeed, so after
            // any failure the earlier rates stay in place.
            localeConfig.currencyRateMap = DatabaseProvider.toCurrencyRateMap(fetchCurrencyExchangeRate().data)
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                // The fixed codes and trackInfo together make the position string attached to the
                // proxy log.
                val position = ErrorCodeFormatter.format(ErrorCodeFormatter.Source.ApiServer, "104", "99", trackInfo)
                val defaultProxyLog = ProxyLogMapper.toProxyLog(throwable, position)
                appProxyLogger.logApiError(
                    defaultProxyLog.level,
                    defaultProxyLog.title,
                    defaultProxyLog.message,
                    defaultProxyLog.code,
                    defaultProxyLog.extraInfo
                )
            }
            ErrorReporter.getInstance().report(throwable)
            // Rethrown after reporting, so this method never swallows an error.
            throw throwable
        }
    }
}
