/*
 * Shows a gift coupon AlertDialog whose message, button labels and actions depend on the expiry
 * settings. show first fills a DialogBehavior holder. It then gives the holder's texts to the
 * builder and passes the holder itself to the click listeners with kind 0, and those listeners
 * read the stored lambdas on click. A button is added only when its text was set.
 */
package app.coupon

import android.content.Context
import androidx.appcompat.app.AlertDialog
import resources.R

class GiftCouponDialog(
    private val context: Context,
    private val expiryTime: Long?,
    private val expiryCheckEnabled: Boolean,
    private val giftCouponBehavior: GiftCouponBehavior
) {
    /**
     * Mutable holder that show fills in; a null text means no button, and a null lambda means the
     * click does nothing.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null
    )

    fun show() {
        val dialogBehavior = DialogBehavior()
        val context = this.context
        val giftCouponBehavior = this.giftCouponBehavior
        if (expiryCheckEnabled) {
            // Elvis binds tighter than the comparison, so a null expiryTime counts as 0 and always
            // takes this branch; with expiryTime 1000 and now 2000 the use/not-use pair is shown.
            if (System.currentTimeMillis() > expiryTime ?: 0L) {
                dialogBehavior.message = giftCouponBehavior.message
                dialogBehavior.positiveButtonText = context.getString(R.string.coupon_point_exchange_success_giftcoupon_use)
                dialogBehavior.positiveBehavior = giftCouponBehavior::doConfirmNavigation
                dialogBehavior.negativeButtonText = context.getString(R.string.coupon_point_exchange_success_giftcoupon_not_use)
                dialogBehavior.negativeBehavior = giftCouponBehavior::dismiss
            } else {
                dialogBehavior.message = giftCouponBehavior.message
                dialogBehavior.positiveButtonText = context.getString(R.string.coupon_point_exchange_success_giftcoupon_checkdetail)
                dialogBehavior.positiveBehavior = giftCouponBehavior::doConfirmNavigation
            }
        } else {
            dialogBehavior.message = giftCouponBehavior.message
            dialogBehavior.positiveButtonText = context.getString(R.string.ok)
            // A MemberLevelWebFragmentConfig built from the behavior serves as the click lambda.
            dialogBehavior.positiveBehavior = MemberLevelWebFragmentConfig(giftCouponBehavior)
        }

        val dialogBuilder = AlertDialog.Builder(context).apply {
            // Back press and outside taps cannot close the dialog, so only a button press closes
            // it.
            setCancelable(false)
            setMessage(dialogBehavior.message ?: "")
            dialogBehavior.positiveButtonText?.let {
                setPositiveButton(it, DialogPositiveListener(dialogBehavior, 0))
            }
            dialogBehavior.negativeButtonText?.let {
                setNegativeButton(it, DialogNegativeListener(dialogBehavior, 0))
            }
        }
        dialogBuilder.show()
    }

    interface GiftCouponBehavior {
        val message: String?
        fun doConfirmNavigation()
        fun dismiss()
    }

}
