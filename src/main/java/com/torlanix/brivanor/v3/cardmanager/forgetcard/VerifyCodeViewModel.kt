/*
 * Asks the server to send a verification code to the member's phone or email (the screen's "argument" arg); the
 * answer's code and message go to result, a failed call to error.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.VerifyCodeBody
import com.torlanix.data.model.apiresponse.ReturnCode
import network.ResponseUnwrapper

class VerifyCodeViewModel(private val state: SavedStateHandle) : ViewModel() {
    val result = MutableLiveData<ReturnCode>()
    val error = MutableLiveData<Throwable>()

    suspend fun requestVerifyCode(isResend: Boolean, captcha: String?) {
        try {
            result.value = ResponseUnwrapper.unwrap(ApiClient.getService().sendVerifyCode(VerifyCodeBody(state.get<String>("argument"), isResend, captcha)))
        } catch (t: Exception) {
            error.value = t
        }
    }
}
