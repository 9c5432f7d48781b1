/*
 * The wallet SDK's shared data types that its Moshi models and results implement: pay type data,
 * bundle details, recommendations, the response base, transaction types, the error data that
 * results and error bodies carry, one-shot events and the obfuscated result g_2.
 */
package app.ui

/** The typed data of a pay type; NoPayTypeData stands for none. */
interface PayTypeData

object NoPayTypeData : PayTypeData

/** The typed details of a user bundle; NoBundleDetails stands for none. */
interface BundleDetails

object NoBundleDetails : BundleDetails

interface CardBundle : BundleDetails

interface Recommendation

open class ResponseBase

/**
 * Typed transaction data; its name is sent as the identifier type of a transaction query, as for
 * WalletTransactionId.
 */
interface TransactionType : PayTypeData {
    val name: String get() = javaClass.simpleName

    object WalletTransactionId : TransactionType
}

/** The HTTP status and body of an API response, kept by the wallet's ApiException. */
data class AppContextHolder(val code: Int, val body: String?)

/**
 * An error or a result with its data: code and message, the payload and extra that a wallet result
 * hands on, and the raw data (an ApiErrorResponse for API errors).
 */
open class ErrorData<T>(
    val code: Any? = null,
    val message: String? = null,
    val payload: T? = null,
    val extra: WalletResultData? = null,
    val data: Any? = null,
) {
    companion object {
        @JvmField
        val Empty = ErrorData<Nothing>()
    }
}

object NoErrorData : ErrorData<Nothing>()

/** The extra data of a wallet result. */
data class WalletResultData(val redirectUrl: String? = null, val message: String? = null)

/** A value handed out once to its first reader. */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}

/** What a loaded wallet result carries. */
data class Payload(val name: String, val value: String? = null)

/** An item that a successful wallet result carries, with an optional message for the user. */
interface WalletItem {
    val message: String?
}

/** A wallet page's result: a is the result name (a WalletResult), b the URL, c the data. */
data class g_2(val a: String, val b: String, val c: String)
