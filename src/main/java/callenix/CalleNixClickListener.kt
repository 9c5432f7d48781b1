/*
 * Handles taps on the popup ad. Action 0 reports the click to the popup and closes it. Any other
 * action opens a web route carrying question-insert arguments, using the tapped view's context.
 */
package callenix

import android.view.View
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.callenix.CalleNix
import app.router.routes.RouterFactory

class CalleNixClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // For action 0 the target must be a CalleNix, or the cast throws.
                val calleNix = target as CalleNix
                calleNix.onCalleNixClick()
                calleNix.dismiss()
            }
            else -> RouterFactory.webViewContentRoute(
                WebActivityArgs(
                    "com.torlanix.base.router.args.QuestionInsert",
                    QuestionInsertFragmentArgs().toBundle()
                )
            ).navigate((target as View).context, null)
        }
    }
}
