/*
 * In one suspend call, builds a share link, resolves it to a share URL, shows a share sheet and
 * sends an analytics share event. A failure at any step skips the steps after it and is logged
 * only when reportErrors is true. onShareFinished runs on every path.
 */
package app.cms

import com.torlanix.cms.CustomPageFragment
import dn.LinkShare
import dn.ShareHelper
import l3.ShareUrlRequest
import l3.fetchShareUrl
import logging.ErrorLogger
import na.AnalyticsStringRes
import p2.AnalyticsTracker

class ShareCoroutine(val reportErrors: Boolean, val shareData: LinkShare.Content, val fragment: CustomPageFragment) {

    suspend fun share() {
        try {
            val shortlink = shareData.createLink()
            val s = fetchShareUrl(ShareUrlRequest(shortlink, null, 6))
            ShareHelper.Builder().apply {
                this.title = shareData.title
                this.shareUrl = s
            }.build().show(fragment.activity)

            AnalyticsTracker.getInstance()
                .sendShareEvent(
                    fragment.getString(AnalyticsStringRes.fa_share_button),
                    fragment.pageTitle,
                    fragment.pageId,
                    fragment.getString(AnalyticsStringRes.fa_custom_page),
                    fragment.pageTitle,
                    s
                )
        } catch (ex: Throwable) {
            // Catching Throwable also catches CancellationException, so a cancelled share is
            // swallowed here rather than rethrown.
            if (reportErrors) {
                ErrorLogger.log(ex)
            }
        } finally {
            fragment.onShareFinished()
        }
    }
}
