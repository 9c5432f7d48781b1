/*
 * Sends a view click to one of four screens, picked by type: a tooltip, a bottom sheet, a basket
 * layout or a wallet fragment. Any type above 2 falls through to the wallet branch.
 */
package com.facebook.login.widget

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.garravio.sdk.wallet.WalletFragment

class f_2(
    val target: Any,
    val type: Int
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (type) {
			0 -> ToolTipPopup.c(target as ToolTipPopup, v)
			1 -> {
				// The cast goes to the base type so that dismiss comes from the shared
				// bottom-sheet class.
				val fragment: NyBottomSheetDialogFragment = target as CardPointTransferBottomSheet
				fragment.dismiss()
			}
			2 -> (target as PromotionBasketLayout).handleEmptyLayoutClick()
			else -> {
				val fragment: Fragment = target as WalletFragment
				// Going through the back-press dispatcher lets any registered callbacks run before
				// the activity's default back handling.
				fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
			}
		}
	}
}
