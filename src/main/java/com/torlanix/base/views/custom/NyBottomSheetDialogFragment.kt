package com.torlanix.base.views.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.favorite.ShowSheetRunnable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets: the content view comes from createContentView. The dialog is a NyBottomSheetDialog;
 * once the content is laid out, ShowSheetRunnable shows the sheet expanded.
 */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = NyBottomSheetDialog(requireContext(), theme)

    override fun getDialog(): NyBottomSheetDialog? = super.getDialog() as NyBottomSheetDialog?

    override fun onStart() {
        super.onStart()
        view?.post(ShowSheetRunnable(this))
    }
}
