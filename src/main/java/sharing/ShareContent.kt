/*
 * Shares a sale page: its title and its address on the shop's site, through the system's share sheet.
 */
package sharing

import android.app.Activity
import android.content.Intent
import com.torlanix.base.config.AppConfig

object ShareContent {
    class SalePage {
        var title: String? = null
        var salePageId: Int = 0
    }

    suspend fun share(activity: Activity, content: SalePage) {
        val url = "https://" + AppConfig.getShopDomain() + "/SalePage/Index/" + content.salePageId
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(content.title, url).joinToString("\n"))
        activity.startActivity(Intent.createChooser(intent, content.title))
    }
}
