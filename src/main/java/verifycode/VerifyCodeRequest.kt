/*
 * The coroutine that asks for a verification code on a VerifyCodeViewModel (isResend for a second request).
 */
package verifycode

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyCodeRequest(
    private val isResend: Boolean,
    private val captcha: String?,
    private val viewModel: VerifyCodeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestVerifyCode(isResend, captcha)
}
