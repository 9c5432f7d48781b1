/*
 * Prepares an AlertDialog builder listing the wallet menu items, with a custom title holding two
 * checkboxes and a URL field. Only the builder is set up here, and the caller must show it. Taps
 * go to WalletOptionClickListener, which receives this dialog and the title's three views so it
 * can read their state.
 */
package wallet

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import resources.R
import ui.ViewUtils

class WalletOptionsDialog(
    context: Context,
    val onItemClickListener: (MemberLevelWebFragmentConfig, Boolean, Boolean) -> Unit
) {

    val builder = AlertDialog.Builder(context)

    /**
     * AlertDialog reports taps by index, so this order is what the listener sees.
     */
    val menuItems = listOf("管理", "儲值", "支付", "支付條碼", "檢查", "設定", "開啟網址")

    init {
        val titleView = ViewUtils.getLayoutInflater(context).inflate(R.layout.hidden_custom_wallet_title, null)
        val welcomeCheck = titleView.findViewById<CheckBox>(R.id.welcome_check)
        val verifyCheck = titleView.findViewById<CheckBox>(R.id.verify_check)
        val walletUrl = titleView.findViewById<EditText>(R.id.wallet_url)
        builder.setCustomTitle(titleView)
        builder.setItems(menuItems.toTypedArray(), WalletOptionClickListener(this, walletUrl, verifyCheck, welcomeCheck))
    }
}
