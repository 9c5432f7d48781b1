/*
 * The member card's point-transfer sheet in its plainest form: its text and a close button (f_2 kind 1).
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.login.widget.f_2
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/**
 * Only createContentView is supplied; the base class supplies the dialog and shows the returned
 * view as the sheet's content.
 */
class CardPointTransferBottomSheet : NyBottomSheetDialogFragment() {
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.card_point_transfer_title) })
            addView(Button(context).apply {
                // A fixed resource id makes the close button findable with findViewById.
                id = R.id.card_point_transfer_close
                setText(R.string.card_point_transfer_close)
                // Inside apply the receiver is the Button, so the qualified this is needed to hand
                // the sheet itself to the listener.
                setOnClickListener(f_2(this@CardPointTransferBottomSheet, 1))
            })
        }
    }
}
