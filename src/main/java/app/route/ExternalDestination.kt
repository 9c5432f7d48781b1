/*
 * The external destination of the route XML: opens the route's URL (dataUrl) with its Intent action
 * and flags (covertUrlFlag) in another app: the browser, the dialer or a third-party app; from a
 * context that isn't an activity, in a new task.
 */
package app.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class ExternalDestination : (Context, Bundle) -> Unit {
    override fun invoke(context: Context, args: Bundle) {
        val intent = Intent(args.getString("action"), Uri.parse(args.getString("dataUrl")))
            .addFlags(args.getInt("covertUrlFlag"))
        args.getBundle("extras")?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
