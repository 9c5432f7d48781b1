/*
 * The error callback of the cart's load: hands the failure to the coupon selector's OnRequestError.
 */
package androidx.camera.core.impl

import couponselection.OnRequestError

class g_2(private val onError: OnRequestError) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onError(error)
}
