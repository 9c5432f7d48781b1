/*
 * The Intent that opens an activity route, for an ActivityResultContract.
 */
package router

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

object RouteIntentFactory {
    @JvmStatic
    fun create(meta: RouteMeta, context: Context): Intent = meta.createIntent(context)
}
