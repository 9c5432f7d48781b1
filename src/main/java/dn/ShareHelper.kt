/*
 * The share sheet: the system chooser with the title and the share URL as text.
 */
package dn

import android.app.Activity
import android.content.Intent

class ShareHelper private constructor(private val title: String?, private val shareUrl: String?) {
    fun show(activity: Activity?) {
        activity ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, shareUrl).joinToString("\n"))
        activity.startActivity(Intent.createChooser(send, title))
    }

    class Builder {
        var title: String? = null
        var shareUrl: String? = null

        fun build() = ShareHelper(title, shareUrl)
    }
}
