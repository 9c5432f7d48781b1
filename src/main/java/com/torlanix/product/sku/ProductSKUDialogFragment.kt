/*
 * The SKU picker: lists the sale page's SKUs (name and price, from SkuDataSource) and adds the chosen one to the
 * cart through ProductSkuRepo; the result goes to the listener and the picker closes on success. On a page whose
 * sold-out action is the back-in-stock alert, a sold-out SKU shows whether the member has its alert (ProductSkuRepo's
 * back-in-stock list), and the button sets or cancels it through BackInStockAlertDialog.
 */
package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.product.sku.ProductSkuRepo
import app.product.sku.RouteResourceIds
import app.product.sku.SkuDataSource
import cart.AddShoppingCartMode
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialog
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import resources.R

class ProductSKUDialogFragment : DialogFragment() {
    interface Listener {
        fun onAddToCartResult(result: ReturnCode)
    }

    /**
     * Gets every add-to-cart result, the system-busy fallback included; a plain field, so a
     * recreated picker starts with none.
     */
    var listener: Listener? = null
    private var salePage: SalePageWrapper? = null
    private var regularOrder: SalePageRegularOrder? = null
    private var mode: AddShoppingCartMode? = null
    private var specChartData: SpecChartData? = null
    /**
     * Handed to the data source at load; hasAlert reads dataSource.memberCollectionIds rather than
     * this field, so later changes to the alert list never touch it.
     */
    private var memberCollectionIds: List<String> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val salePage = salePage
        val mode = mode
        // The page is held in memory only: a picker recreated without it closes.
        if (salePage == null || mode == null) {
            // With showsDialog off, the placeholder dialog that super returns is never shown while
            // the dismiss goes through.
            showsDialog = false
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val dataSource = SkuDataSource(context)
        dataSource.specChartData = specChartData
        // Has to run before productInfo is read below, since the SKU list and the alert flag come
        // from the data source after this load.
        dataSource.loadSalePage(salePage, mode, memberCollectionIds)
        val skus = dataSource.productInfo.skuPropertySetList
        val repo = ProductSkuRepo(dataSource)
        // True only on an alert page for a SKU with no stock: stockQty 0 on such a page gives
        // true, stockQty 3 gives false, and stockQty 0 on a page without the alert gives false.
        fun offersAlert(sku: RouteResourceIds) = dataSource.productInfo.backInStockAlert && sku.stockQty <= 0
        // The member's ids are strings, so the numeric skuId is turned into a string before the
        // lookup.
        fun hasAlert(sku: RouteResourceIds) = sku.skuId.toString() in dataSource.memberCollectionIds
        val group = RadioGroup(context)
        skus.forEachIndexed { index, sku ->
            group.addView(RadioButton(context).apply {
                // Ids start at 1 because RadioGroup reports -1 when nothing is checked: with no
                // choice, -1 - 1 = -2 and getOrNull gives null; checking the first button gives 1
                // - 1 = 0, the first SKU.
                id = index + 1
                // A sold-out SKU stays selectable only where its button can set or cancel the
                // alert; on other pages it is disabled.
                isEnabled = sku.stockQty > 0 || offersAlert(sku)
            })
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = salePage.getTitle() })
            addView(group)
        }
        val dialog = AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(R.string.product_add_to_cart, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Each SKU's text, with its alert state where it offers one, and the button for the chosen SKU.
        fun redraw() {
            skus.forEachIndexed { index, sku ->
                val item = context.getString(R.string.product_sku_item, sku.name, sku.promotionPrice.price.toPlainString())
                (group.getChildAt(index) as RadioButton).text =
                    if (offersAlert(sku) && hasAlert(sku)) context.getString(R.string.product_sku_alert_set, item) else item
            }
            val sku = skus.getOrNull(group.checkedRadioButtonId - 1)
            // getButton gives null before the dialog is shown, so the first redraw leaves the
            // builder's add-to-cart label in place.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setText(when {
                // First SKU checked, sold out, alert set: the button says cancel alert; not set:
                // set alert; in stock or nothing checked: add to cart.
                sku == null || !offersAlert(sku) -> R.string.product_add_to_cart
                hasAlert(sku) -> R.string.product_bottom_cancel_back_in_stock_alert
                else -> R.string.product_bottom_back_in_stock_alert
            })
        }
        fun loadAlerts() {
            // Failures are swallowed, so redraw still runs and keeps the labels of the alert list
            // as it was; pages without the alert never call the repo.
            if (dataSource.productInfo.backInStockAlert) lifecycleScope.launch { runCatching { repo.updateBackInStockList() }; redraw() }
        }
        // Draws the labels at once from the ids given at creation, then refreshes them when the
        // alert list arrives.
        redraw()
        loadAlerts()
        group.setOnCheckedChangeListener { _, _ -> redraw() }
        dialog.setOnShowListener {
            // Set after show because the button exists only then, and a listener set on the button
            // directly keeps the dialog open after a tap, which the builder's null listener would
            // not.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // A tap with no SKU chosen does nothing.
                val sku = skus.getOrNull(group.checkedRadioButtonId - 1) ?: return@setOnClickListener
                if (offersAlert(sku)) {
                    // As the product page's bottom button does for a page without a choice.
                    val alertDialog = BackInStockAlertDialog(requireActivity())
                    val salePageId = dataSource.productInfo.salePageId.toString()
                    if (hasAlert(sku)) {
                        alertDialog.title = null
                        alertDialog.message = null
                        // On success the alert list is reloaded, which redraws the labels and the
                        // button.
                        alertDialog.cancel(salePageId, sku.skuId.toString()) { loadAlerts() }
                    } else {
                        alertDialog.subscribe(salePageId, sku.skuId.toString()) { loadAlerts() }
                    }
                    // The alert path never adds to the cart.
                    return@setOnClickListener
                }
                lifecycleScope.launch {
                    val result = runCatching {
                        repo.addItemToShoppingCart(1, sku, null, InsertItemOption.Add)
                    }.onFailure { if (it is CancellationException) throw it }
                        .getOrNull() ?: ReturnCode(null, context.getString(R.string.alert_system_busy))
                    listener?.onAddToCartResult(result)
                    // Only "API0001" closes the picker; any other code keeps it open and shows the
                    // message, an empty toast when the message is null.
                    if (result.ReturnCode == "API0001") dismiss()
                    else Toast.makeText(context, result.Message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(
            salePage: SalePageWrapper?,
            regularOrder: SalePageRegularOrder?,
            mode: AddShoppingCartMode,
            extras: Bundle?,
            specChartData: SpecChartData?,
            memberCollectionIds: List<String>,
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().apply {
            // The page, mode, chart and ids live only in fields; only extras go into arguments, so
            // only extras survive recreation.
            this.salePage = salePage
            this.regularOrder = regularOrder
            this.mode = mode
            this.specChartData = specChartData
            this.memberCollectionIds = memberCollectionIds
            arguments = extras
        }
    }
}
