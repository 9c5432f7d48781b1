/*
 * Decodes error-response maps into ErrorBody for Moshi, attaching typed PasscodeErrorData only for
 * the two passcode error codes. Encoding just returns the object's toString.
 */
package com.garravio.sdk.wallet.data.errorbody

import app.ui.ErrorData
import app.ui.NoErrorData
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeErrorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import jsonadapters.AdapterFactory

class ErrorBodyAdapter {

    private val moshi = Moshi.Builder().add(AdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): ErrorBody = try {
        // Missing or non-string fields become empty strings. Only an exception reaches the
        // SystemError fallback below.
        val errorCode = json["errorCode"] as? String ?: ""
        val message = json["message"] as? String ?: ""
        val errorDataJson = json["data"] // Any?

        // Any other code, including an empty one, gets NoErrorData regardless of what "data"
        // holds.
        val errorData: ErrorData<*> = when(errorCode){
            "UserPasscodeIncorrect", "PasscodeRestricted" -> {
                // Decode as PasscodeErrorData even if somehow data is null
                moshi.adapter(PasscodeErrorData::class.java)
                    .fromJsonValue(errorDataJson) ?: NoErrorData
            }
            else -> NoErrorData
        }

        ErrorBody(errorCode, message, errorData)
    } catch (e: Exception) {
        // Last-ditch fallback
        ErrorBody("SystemError", "", NoErrorData)
    }

    @ToJson
    fun toJson(errorBody: ErrorBody): String = errorBody.toString()
}
