/*
 * Shows a frameless, non-cancelable confirmation dialog with an optional title, an optional
 * description and a single positive button. Callers set title, description and fallbackAction
 * before the view is created, because onCreateView reads them only once. Tapping the button runs
 * fallbackAction and then dismisses the dialog. Button colors follow the view model's theme
 * whenever it emits, and onStart sizes the window to 80% of the screen width.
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
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceStyle

class ConfirmDialogFragment : DialogFragment() {

    /**
     * Assigned at the start of onCreateView; the lazy view fields below read it on first access,
     * so none of them may be touched earlier.
     */
    private lateinit var root: View
    private val viewModel: WalletViewModel2 by createViewModelLazy(
        WalletViewModel2::class,
        storeProducer = FragmentStoreProducer(this),
        factoryProducer = FragmentOwnerProducer(this)
    )

    /**
     * Runs when the positive button is tapped, before dismissal; when null, the tap only
     * dismisses.
     */
    var fallbackAction:  (() -> Unit)? = null

    private val titleView: TextView by lazy { root.findViewById<TextView>(ResourceId.confirm_title) }
    private val descriptionView: TextView by lazy { root.findViewById<TextView>(ResourceId.confirm_desc) }
    private val positiveButton: TextView by lazy { root.findViewById<TextView>(ResourceId.dialog_positive_btn) }

    var title: String? = null
    var description: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceStyle.CustomDialogFragment)
        // Back presses and outside touches cannot close the dialog, so the positive button is the
        // only way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(ResourceLayout.dialog_confirm, container, false)
        root = view

        // A null theme leaves the layout's own colors in place; Color.parseColor throws on a
        // string it cannot parse.
        viewModel.theme.observe(viewLifecycleOwner) { themeMap ->
            themeMap?.let {
                DrawableCompat.setTint(positiveButton.background, Color.parseColor(themeMap.button.backgroundColor))
                positiveButton.setTextColor(Color.parseColor(themeMap.button.textColor))
            }
        }

        // Only a null title hides the view; an empty string still shows it, blank.
        title?.let {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        } ?: run {
            titleView.visibility = View.GONE
        }

        description?.let {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description
        } ?: run {
            descriptionView.visibility = View.GONE
        }

        positiveButton.setOnClickListener {
            fallbackAction?.invoke()
            dismiss()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 pixels wide gives 864, and the height wraps the content; this
        // is applied once the dialog window exists.
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

    }


}
