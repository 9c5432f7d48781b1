package com.torlanix.module.coupon.service

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The coupon module's shared helper; it builds the dialog that shows a coupon's content. */
class CouponManager {
    companion object {
        @JvmStatic
        fun createCouponDialog(context: Context, content: String, listener: DialogInterface.OnClickListener): AlertDialog =
            AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, listener)
                .create()
    }
}
