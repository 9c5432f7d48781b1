/*
 * Shows a frameless, non-cancelable dialog asking the user to allow screenshots, with two themed
 * buttons. Each button first reports the choice to binding and then dismisses. Every dismissal,
 * including one from either button, fires onDismissCallback.
 */
package com.torlanix.base.screenshotdetect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.torlanix.base.R

import screenshot.ScreenshotRequestListener

import theme.ThemeManager

class ScreenshotRequestDialog : DialogFragment() {
    /**
     * Assigned in onCreateView. The lazy button lookups read it, so they must not run before
     * inflation.
     */
    private lateinit var root: View
    var binding: ScreenshotRequestListener? = null
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back press and outside touches do not close the dialog, so the only ways out are the two
        // buttons or a programmatic dismiss.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.dialog_screenshot_permission_view, container, false)
        positiveButton.setOnClickListener {
            binding?.onAccept()
            dismiss()
        }
        negativeButton.setOnClickListener {
            binding?.onDecline()
            dismiss()
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 80 percent of the screen width, truncated, so 1080 px gives 864 px. Its
        // height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.getInstance().applyPositiveButtonStyle(positiveButton)
        ThemeManager.getInstance().applyNegativeButtonStyle(negativeButton)
    }

    private val positiveButton by lazy {
        root.findViewById<TextView>(R.id.dialog_positive_btn)
    }

    private val negativeButton by lazy {
        root.findViewById<TextView>(R.id.dialog_negative_btn)
    }
}
