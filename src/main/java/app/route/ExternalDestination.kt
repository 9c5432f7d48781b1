/*
 * The external destination of the route XML: opens the route's URL (dataUrl) with its Intent action
 * and flags (covertUrlFlag) in another app: the browser, the dialer or a third-party app.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class ExternalDestination : (Context, Bundle) -> Unit {
    override fun invoke(context: Context, args: Bundle) {
        val intent = Intent(args.getString("action"), Uri.parse(args.getString("dataUrl")))
            .addFlags(args.getInt("covertUrlFlag"))
        args.getBundle("extras")?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
