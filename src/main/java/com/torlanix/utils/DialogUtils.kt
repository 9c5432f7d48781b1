/*
 * Shows a confirm dialog: the ok button runs listener, the cancel button callback.
 */
package com.torlanix.utils

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dialog.DialogCallback

/**
 * The dialog is built and shown in one chain, so the AlertDialog returned is already on screen; a
 * caller may keep it to dismiss it later.
 */
object DialogUtils {
    /**
     * JvmStatic lets Java call DialogUtils.show directly rather than through INSTANCE.
     */
    @JvmStatic
    fun show(
        activity: Activity,
        listener: DialogInterface.OnClickListener,
        callback: DialogCallback,
        title: String?,
        message: String?,
        okDisplay: String,
        cancelDisplay: String,
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(okDisplay, listener)
        .setNegativeButton(cancelDisplay, callback)
        .show()
}
