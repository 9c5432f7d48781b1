/*
 * When flag is zero or negative, sets switchValue to true on every push profile in the returned
 * data, then sends the whole list through setAPPPushProfileDataV2. It returns whatever
 * ResponseMapper.map makes of the response, and a positive flag sends the list unchanged.
 */
package com.torlanix

import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import main.ResponseMapper

class NotifyProfileSwitchLambda(private val flag: Int) :
    Function1<NotifyProfileReturnCode, Any?> {
    override fun invoke(notifyProfileReturnCode: NotifyProfileReturnCode): Any? {
        if (flag <= 0) {
            for (profile in notifyProfileReturnCode.Data.APPPushProfileList) {
                // The profiles are changed in place, so the caller's NotifyProfileReturnCode also
                // sees every switch turned on.
                profile.switchValue = true
            }
        }
        return TorlaNixApiClient.instance.let { torlaNixApiClient ->
            val inputData = NotifyProfileInputData().apply {
                this.appPushProfileDataEntites = notifyProfileReturnCode.Data.APPPushProfileList
            }
            val response = torlaNixApiClient.apiService.setAPPPushProfileDataV2(inputData)
            ResponseMapper.map(response)
        }
    }
}
