/*
 * A single click listener whose behaviour is chosen by an integer type, with the target cast to
 * the class that mode expects.
 */
package app.favorite

import android.view.View
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.views.OptionsCheckGroup
import la.TradesOrderMenuItem
import app.router.routes.RouterFactory
import tl.ClickableRow

class ClickHandler(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 dismisses a bottom sheet, 1 opens the menu item's host through a web route, 2 runs a
        // row's optional callback, and any other value toggles an options group and redraws it. A
        // target of the wrong class throws ClassCastException.
        when(type){
            0 -> (target as NyBottomSheetDialog).dismiss()
            1 -> {
                val menuItem = target as TradesOrderMenuItem
                RouterFactory.webViewContentRoute(
                    WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", com.google.crypto.tink.aead.t_2.a(null))
                ).navigate(menuItem.host, null)
            }
            2 -> (target as ClickableRow).onItemClick?.invoke()
            else -> {
                val group = target as OptionsCheckGroup
                group.state.isToggled = !group.state.isToggled
                group.refresh()
            }
        }
    }
}
