/*
 * Shows a toast for the outcome of an e-mail language update: the success text for any ReturnCode
 * received, the failure text for an error.
 */
package io

import com.torlanix.R
import com.torlanix.data.model.notify.ReturnCode
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import io.reactivex.observers.DisposableObserver
import ui.ToastUtils

/** Tells the member whether the backend took the new e-mail language. */
class EmailSettingObserver(private val fragment: SwitchEmailLangFragment) : DisposableObserver<ReturnCode>() {
    override fun onNext(returnCode: ReturnCode) {
        // The ReturnCode's fields are not checked. A detached fragment has a null context, so no
        // toast is shown.
        fragment.context?.let { ToastUtils.show(it, it.getString(R.string.email_lang_updated)) }
    }

    override fun onError(e: Throwable) {
        fragment.context?.let { ToastUtils.show(it, it.getString(R.string.email_lang_update_failed)) }
    }

    /**
     * Completion shows nothing.
     */
    override fun onComplete() {}
}
