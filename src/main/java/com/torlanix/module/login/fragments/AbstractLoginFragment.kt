/*
 * Base of the login steps. The steps share one progress dialog (shown while a step's call runs, closed when its
 * answer comes) and one login flow: the route that sent the member to log in, which each next step's route carries
 * on (prepareRoute) until the flow is cancelled.
 */
package com.torlanix.module.login.fragments

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.RouteMeta

abstract class AbstractLoginFragment : Fragment() {

    /** Opens the shared progress dialog over this step. */
    fun showProgressDialog() = progressDialog.show(requireContext())

    /** The login flow's state. */
    class LoginFlow {
        /** The route to go back to once logged in; null when nothing waits or the flow was cancelled. */
        var original: RouteMeta? = null
        var isCancelled = false
            private set

        fun start(original: RouteMeta?) {
            this.original = original
            isCancelled = false
        }

        fun cancel() {
            original = null
            isCancelled = true
        }
    }

    /** The progress dialog that the login steps share. */
    class ProgressDialog {
        private var dialog: Dialog? = null

        val isShowing: Boolean get() = dialog?.isShowing == true

        fun show(context: Context) {
            if (isShowing) return
            dialog = Dialog(context).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
                show()
            }
        }

        fun dismiss() {
            dialog?.takeIf { it.isShowing }?.dismiss()
            dialog = null
        }
    }

    companion object {
        private val progressDialog = ProgressDialog()
        private val loginFlow = LoginFlow()

        @JvmStatic
        fun getProgressDialog(): ProgressDialog = progressDialog

        @JvmStatic
        fun getLoginFlow(): LoginFlow = loginFlow

        /** The next step's route carries the flow's original route on. */
        @JvmStatic
        fun prepareRoute(meta: RouteMeta) {
            val original = loginFlow.original ?: return
            meta.withBundle { putParcelable("original", original) }
        }
    }
}
