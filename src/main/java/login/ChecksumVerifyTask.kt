/*
 * The checksum step's check, run in the presenter's scope: sends the code with the session, token and options
 * to the shop, then shows the outcome: verified (an answer with the member's token ends the login), a session that
 * must log in again (API0003), or the server's message. Loading ends in every case.
 */
package login

import api.ApiClient
import api.ChecksumBody
import com.torlanix.module.login.checksum.LoginChecksumPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import network.unwrap

class ChecksumVerifyTask(
    private val logError: Boolean,
    @Suppress("unused") private val extra: Any?,
    private val presenter: LoginChecksumPresenter,
    private val code: CharSequence,
    private val token: String?,
    private val sessionInfo: String?,
    private val primaryChecked: Boolean,
    private val secondaryChecked: Boolean,
    private val secondaryCheckedAgain: Boolean,
    private val tertiaryChecked: Boolean,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = presenter.view
        try {
            val body = ChecksumBody(code.toString(), token, sessionInfo, primaryChecked, secondaryChecked, secondaryCheckedAgain, tertiaryChecked, enabled)
            val result = ApiClient.getService().verifyChecksum(body).unwrap()
            when (result.returnCode) {
                "API0001" -> view.onVerified(result)
                "API0003" -> view.showLoginAgain()
                else -> view.showMessage(result.message.orEmpty())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (logError) ErrorLogger.log(e)
            view.showMessage(e.message.orEmpty())
        } finally {
            view.hideLoading()
        }
    }
}
