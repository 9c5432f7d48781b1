/*
 * Subscribes a member to a sold-out SKU's back-in-stock alert, or cancels it, on the server; when that succeeds it
 * shows its title and message (when set), else the server's message, and then runs the given action.
 */
package com.torlanix.backinstockalert.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.SalePageApi
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import resources.R

class BackInStockAlertDialog(private val activity: FragmentActivity) {
    var title: String? = activity.getString(R.string.back_in_stock_alert_title)
    var message: String? = activity.getString(R.string.back_in_stock_alert_message)

    fun subscribe(salePageId: String, skuId: String, onDone: () -> Unit) =
        run(onDone) { SalePageApi.subscribeBackInStock(AppConfig.getShopId(), salePageId.toInt(), skuId.toLong()) }

    fun cancel(salePageId: String, skuId: String, onDone: () -> Unit) =
        run(onDone) { SalePageApi.cancelBackInStock(AppConfig.getShopId(), salePageId.toInt(), skuId.toLong()) }

    private fun run(onDone: () -> Unit, call: suspend () -> ReturnCode) {
        activity.lifecycleScope.launch {
            val result = runCatching { call() }.getOrElse { if (it is CancellationException) throw it; ReturnCode(null, activity.getString(R.string.alert_system_busy)) }
            val succeeded = result.ReturnCode == "API0001"
            val text = if (succeeded) message else result.Message
            if (!text.isNullOrEmpty() || (succeeded && title != null)) {
                AlertDialog.Builder(activity).setTitle(if (succeeded) title else null).setMessage(text)
                    .setPositiveButton(R.string.ok, null).show()
            }
            onDone()
        }
    }
}
