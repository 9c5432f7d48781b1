/*
 * Shares a named link through the system's share sheet: the name and the link as the text.
 */
package dn

import android.app.Activity
import android.content.Intent

class ShareAction private constructor(private val name: String?, private val link: String?) {
    class Builder {
        var name: String? = null
        var isShareWithShortToken: String? = null

        fun build(): ShareAction = ShareAction(name, isShareWithShortToken)
    }

    fun share(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(name, link).joinToString("\n"))
        activity.startActivity(Intent.createChooser(intent, name))
    }
}
