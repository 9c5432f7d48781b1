/*
 * The product page's payment and delivery ways (its pay profile types and free-shipping tag) in a dialog.
 */
package com.torlanix.product.deliverypayment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import resources.R

/**
 * The arguments are built only by newInstance, and the dialog rebuilds its lines from them after
 * recreation.
 */
class DeliveryPaymentDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The pay profile types come first and the free-shipping tag last, only when it isn't
        // null. Types ["A", "B"] with no tag give 2 lines; with a tag they give 3. A missing list
        // counts as empty.
        val lines = args.getStringArrayList(PAY_PROFILE_TYPES_KEY).orEmpty() + listOfNotNull(args.getString(FREE_SHIPPING_TAG_KEY))
        // The items have no click listener, and OK only closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.product_delivery_payment_title)
            .setItems(lines.toTypedArray(), null)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    companion object {
        private const val PAY_PROFILE_TYPES_KEY = "com.torlanix.product.deliverypayment.payProfileTypes"
        private const val FREE_SHIPPING_TAG_KEY = "com.torlanix.product.deliverypayment.freeShippingTag"

        /**
         * The list is copied into an ArrayList because putStringArrayList takes only that type.
         */
        fun newInstance(payProfileTypes: List<String>, freeShippingTag: String?) = DeliveryPaymentDialogFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(PAY_PROFILE_TYPES_KEY, ArrayList(payProfileTypes))
                putString(FREE_SHIPPING_TAG_KEY, freeShippingTag)
            }
        }
    }
}
