/*
 * The dialog of NyBottomSheetDialogFragment: a bottom-sheet dialog whose onShow runs when the sheet is opened
 * (ShowSheetRunnable), and whose visibility is its window's.
 */
package com.torlanix.base.views.custom

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class NyBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    var onShow: (() -> Unit)? = null

    var visibility: Int
        get() = window?.decorView?.visibility ?: android.view.View.GONE
        set(value) {
            window?.decorView?.visibility = value
        }
}
