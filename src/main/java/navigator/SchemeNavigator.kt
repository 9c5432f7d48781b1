/*
 * Opens one of the app's own screens by its scheme link, with extras.
 */
package navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class SchemeNavigator private constructor(private val scheme: String, private val bundle: Bundle?) : NavigationAction {
    override fun navigate(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).setPackage(context.packageName)
        bundle?.let(intent::putExtras)
        context.startActivity(intent)
    }

    class Builder(private val scheme: String) {
        var bundle: Bundle? = null

        fun build(): SchemeNavigator = SchemeNavigator(scheme, bundle)
    }
}
