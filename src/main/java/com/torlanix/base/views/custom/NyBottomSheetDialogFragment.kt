package com.torlanix.base.views.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the bottom sheets: the content view comes from createContentView. */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)
}
