/*
 * Loads the welcome page's data for the shop that AppConfig names, through the shared API layer.
 */
package welcomepage

import android.content.Context
import api.ApiClient
import com.torlanix.base.config.AppConfig
import l4.AppPreferences

class WelcomePageRepository(val context: Context) {
    private val service by lazy { ApiClient.create(WelcomePageApiService::class.java) }

    suspend fun getWelcomePageData() = service.getWelcomePageData(AppConfig.getShopId())

    /** Only for a signed-in member: the request carries the stored auth token. */
    suspend fun getMemberTier() =
        service.getMemberTier(AppConfig.getShopId(), "Bearer " + AppPreferences.from(context).getAuthToken())

    suspend fun getDownloadBlockList(): List<String> = service.getDownloadBlockList(AppConfig.getShopId())

    suspend fun getAwsS3Config() = service.getAwsS3Config(AppConfig.getShopId())
}
