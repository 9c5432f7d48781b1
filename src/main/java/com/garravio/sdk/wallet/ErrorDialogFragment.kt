/*
 * Shows a non-cancelable error dialog whose title, description and button label are set through
 * public properties before it is shown. A null title or description hides that view. The button
 * tint and text colour follow the errorTheme LiveData of the activity-scoped
 * WalletSettingsViewModel, so theme changes apply while the dialog is visible. The button
 * dismisses the dialog, and onStart sizes the window to 80% of the screen width.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceStyle
import app.ui.StyleConfig

class ErrorDialogFragment : DialogFragment() {
    private val viewModel by activityViewModels<WalletSettingsViewModel>()

    /**
     * Assigned in onCreateView, and the lazy view lookups below read it, so they must not be
     * touched before that.
     */
    private lateinit var root: View
    private val titleView by lazy { root.findViewById<TextView>(ResourceId.title_text) }
    private val descriptionView by lazy { root.findViewById<TextView>(ResourceId.description) }
    private val positiveButton by lazy { root.findViewById<TextView>(ResourceId.dialog_positive_btn) }

    /**
     * These are read once, in onCreateView. Changes made after the view is built are not shown.
     */
    var positiveButtonText: String? = null
    var titleText: String? = null
    var descriptionText: String? = null
    var styleConfig: StyleConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ResourceStyle.CustomDialogFragment)
        // Blocks dismissal by back press and by touching outside the dialog.
        isCancelable = false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(ResourceLayout.dialog_error, container, false)

        // Color.parseColor throws IllegalArgumentException on a malformed string, so theme colours
        // must be valid, such as "#FF0000".
        viewModel.errorTheme.observe(viewLifecycleOwner) {
            it?.let { theme ->
                DrawableCompat.setTint(positiveButton.background, Color.parseColor(theme.colors.background))
                positiveButton.setTextColor(Color.parseColor(theme.colors.text))
            }
        }

        if (titleText == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        }

        if (descriptionText == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        }

        positiveButtonText?.let {
            positiveButton.text = it
        }
        positiveButton.setOnClickListener { dismiss() }

        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 pixels wide gives (1080 * 0.8).toInt() = 864 pixels, and the
        // height wraps content. This is done in onStart because the dialog window exists by then.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
