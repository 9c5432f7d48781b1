/*
 * The wallet's JSON models and their enums: bundles, JS-bridge trigger payloads, pay responses,
 * payment methods, pay type data, error bodies and transactions.
 */
package com.garravio.sdk.wallet

import app.ui.BundleDetails
import app.ui.ErrorData
import app.ui.PayTypeData
import app.ui.NoPayTypeData
import com.squareup.moshi.Json

typealias CreditCardDetails = CreditCardTransactionTypeData
typealias CreditCardPayTypeData = CreditCardTransactionTypeData

data class BundleData(val type: String, val value: String, val details: BundleDetails)

data class TriggerPayload(val eventType: String, val data: Any?)

data class UpdateTokenPayload(@Json(name = "token") val token: String = "")

data class CloseWalletPayload(@Json(name = "redirectUrl") val redirectUrl: String? = null)

data class StoredValuePayTypeData(@Json(name = "payAmount") val payAmount: Long? = null) : PayTypeData

data class Connection(@Json(name = "type") val type: String = "", @Json(name = "id") val id: String = "")

data class PayResponse(
    val paymentUrl: String? = null,
    val status: String = "",
    val tradeId: String = "",
    val amountInWalletCurrency: Int = 0,
    val currency: String = "",
    val paymentMethodUuid: String = "",
    val walletTransactionId: String = "",
    val payType: String = "",
    val payTypeData: PayTypeData = NoPayTypeData,
    val finishedAt: String = "",
    val redirectUrl: String = "",
)

data class PaymentMethod(
    val uuid: String = "",
    val payType: String = "",
    val data: PayTypeData = NoPayTypeData,
    val isDefault: Boolean = false,
    val isExpired: Boolean = false,
    val bundledUtcDateTime: String = "",
    val connections: List<Connection> = emptyList(),
)

data class ErrorBody(val code: String, val message: String, val errorData: ErrorData<*>)

/** The data of a passcode error: the attempts left before the wallet is restricted. */
class PasscodeErrorData(@Json(name = "attemptsLeft") val attemptsLeft: Int = 0) : ErrorData<Nothing>()
