/*
 * Shows a frameless, non-cancelable dialog with an optional title, an optional description and two
 * buttons. Each button runs its own callback and then dismisses the dialog. Callers set the text
 * and callback fields before the view is created, because onCreateView reads them only once. The
 * positive button is tinted from the view model's theme each time it emits, while the negative
 * button keeps its layout styling. onStart then sizes the window to 80% of the screen width.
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
import androidx.fragment.app.createViewModelLazy
import app.ui.FragmentOwnerProducer
import app.ui.FragmentStoreProducer
import app.ui.NegativeCallback
import app.ui.PositiveCallback
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceStyle

class DualButtonDialogFragment : DialogFragment() {

    /**
     * Assigned first in onCreateView; the lazy view fields read it on first access and fail if
     * they are touched earlier.
     */
    private lateinit var root: View
    private val viewModel: WalletViewModel2 by createViewModelLazy(
        WalletViewModel2::class,
        storeProducer = FragmentStoreProducer(this),
        factoryProducer = FragmentOwnerProducer(this)
    )

    private val titleView: TextView by lazy { root.findViewById<TextView>(ResourceId.title) }
    private val descriptionView: TextView by lazy { root.findViewById<TextView>(ResourceId.description) }
    private val positiveButton: TextView by lazy { root.findViewById<TextView>(ResourceId.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById<TextView>(ResourceId.dialog_negative_btn) }

    var title: String? = null
    var description: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveCallback: PositiveCallback? = null
    var negativeCallback: NegativeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceStyle.CustomDialogFragment)
        // Back presses and outside touches are ignored, so the user must tap one of the two
        // buttons to close the dialog.
        isCancelable = false

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(ResourceLayout.dialog_up_down, container, false)
        root = view

        // isNullOrEmpty hides the view for an empty string as well as for null.
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }

        if (description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description
        }

        // A null theme leaves the layout's colors in place; Color.parseColor throws on a string it
        // cannot parse.
        viewModel.theme.observe(viewLifecycleOwner) { themeMap ->
            themeMap?.let {
                val black = Color.parseColor(themeMap.button.backgroundColor)
                DrawableCompat.setTint(positiveButton.getBackground(), black)
                positiveButton.setTextColor(Color.parseColor(themeMap.button.textColor))
            }
        }

        // A null label keeps the text defined in the layout.
        positiveText?.let {
            positiveButton.text = it
        }

        // The callback runs before dismiss; with a null callback the tap only closes the dialog.
        positiveButton.setOnClickListener {
            positiveCallback?.invoke()
            dismiss()
        }

        negativeText?.let {
            negativeButton.text = it
        }

        negativeButton.setOnClickListener {
            negativeCallback?.invoke()
            dismiss()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 720 pixels wide gives 576; toInt drops any fraction, and the
        // height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


}
