/*
 * The wallet's server API: its Retrofit service on the app's base URL (the string api_base_url),
 * the repository that turns each response into a WalletApiResult (the error body decoded by
 * ErrorBodyAdapter), and the store that holds the repository and the base URL for the view models.
 */
package com.garravio.sdk.wallet

import android.content.Context
import app.ui.AppContextHolder
import app.ui.NoPayTypeData
import app.ui.PayTypeData
import app.ui.SetDefaultRequest
import app.ui.SetDefaultResponse
import app.ui.ListItem
import com.garravio.sdk.wallet.creditcard.AddCardEntry
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.garravio.sdk.wallet.data.exception.ApiException
import com.garravio.sdk.wallet.data.paytype.PayType
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import core.ApiErrorResponse
import jsonadapters.AdapterFactory
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

data class User(val userId: String)

data class WalletInfo(val walletId: String)

data class TransactionDetailResponse(
    val currency: String = "",
    val createdAt: String? = null,
    val amount: Long = 0,
    val payTypeData: PayTypeData = NoPayTypeData,
    val payTypeCode: String = "",
    val status: String = "",
    val note: String? = null,
)

data class SetDefaultBody(val walletId: String, val id: String, val payType: String, val connectionId: String?)

/** The wallet's look and passcode state: theme colours, the shop's name and the passcode attempts left. */
data class WalletSettingsResponse(
    val background: String = "#FFFFFF",
    val text: String = "#1A1A1A",
    val buttonColor: String = "#2E7D32",
    val buttonTextColor: String = "#FFFFFF",
    val displayName: String = "",
    val attemptsLeft: Int = 0,
)

data class PasscodeBody(val passcode: String)

data class TokenResponse(val token: String = "")

data class GrantResponse(val grant: String = "")

data class PayBody(val grant: String, val paymentMethodUuid: String)

/** The offline pay state: the methods, the value available offline and held back, and whether the wallet is restricted. */
data class OfflineResponse(
    val methods: List<PaymentMethod> = emptyList(),
    val availableValue: Long = 0,
    val holdingValue: Long = 0,
    val currency: String = "",
    val restricted: Boolean = false,
)

data class TopUpOptionsResponse(val amounts: List<Long> = emptyList(), val balance: Long = 0, val currency: String = "")

data class TopUpBody(val grant: String, val amount: Long, val online: Boolean)

data class CardEntryResponse(val url: String = "")

data class CreditCardListResponse(val cards: List<ListItem> = emptyList())

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's own path. Every call
 * except getLoginState sends the token exactly as given as the Authorization header value; no
 * scheme prefix is added here.
 */
interface WalletApiService {
    @GET("wallet/api/wallets/{walletId}/transactions")
    suspend fun getTransaction(
        @Header("Authorization") token: String,
        @Path("walletId") walletId: String,
        @Query("identifierType") identifierType: String,
        @Query("identifier") identifier: String,
    ): Response<TransactionDetailResponse>

    @GET("wallet/api/wallets/{walletId}/credit-cards")
    suspend fun getCreditCards(
        @Header("Authorization") token: String,
        @Path("walletId") walletId: String,
    ): Response<CreditCardListResponse>

    @PUT("wallet/api/wallets/{walletId}/payment-methods/default")
    suspend fun setDefault(
        @Header("Authorization") token: String,
        @Path("walletId") walletId: String,
        @Body body: SetDefaultBody,
    ): Response<SetDefaultResponse>

    @GET("wallet/api/wallets/{walletId}/settings")
    suspend fun getSettings(@Header("Authorization") token: String, @Path("walletId") walletId: String): Response<WalletSettingsResponse>

    @POST("wallet/api/wallets/{walletId}/passcode")
    suspend fun setPasscode(
        @Header("Authorization") token: String,
        @Path("walletId") walletId: String,
        @Body body: PasscodeBody,
    ): Response<TokenResponse>

    @POST("wallet/api/wallets/{walletId}/grant")
    suspend fun grant(@Header("Authorization") token: String, @Path("walletId") walletId: String, @Body body: PasscodeBody): Response<GrantResponse>

    @GET("wallet/api/wallets/{walletId}/offline")
    suspend fun getOffline(@Header("Authorization") token: String, @Path("walletId") walletId: String): Response<OfflineResponse>

    @POST("wallet/api/wallets/{walletId}/pay")
    suspend fun pay(@Header("Authorization") token: String, @Path("walletId") walletId: String, @Body body: PayBody): Response<PayResponse>

    @GET("wallet/api/stored-values/{methodUuid}/options")
    suspend fun getTopUpOptions(@Header("Authorization") token: String, @Path("methodUuid") methodUuid: String): Response<TopUpOptionsResponse>

    @POST("wallet/api/stored-values/{methodUuid}/top-up")
    suspend fun topUp(@Header("Authorization") token: String, @Path("methodUuid") methodUuid: String, @Body body: TopUpBody): Response<PayResponse>

    // The only call without an Authorization header; the wallet id alone selects the login state.
    @GET("wallet/api/wallets/{walletId}/login-state")
    suspend fun getLoginState(@Path("walletId") walletId: String): Response<LoginStateResponse>

    @POST("wallet/api/credit-cards/entry")
    suspend fun saveCardEntry(@Header("Authorization") token: String, @Body entry: AddCardEntry): Response<CardEntryResponse>
}

/** Reads a transaction's payTypeData by its payTypeCode, as PayTypeDataAdapter does for payment methods. */
class TransactionDetailAdapter {
    /**
     * This adapter has its own Moshi with only AdapterFactory, so the typed pay data is decoded
     * without the repository's other adapters.
     */
    private val moshi = Moshi.Builder().add(AdapterFactory()).build()

    /**
     * Moshi first reads the object into a map and hands it here, so each field is taken by hand. A
     * missing or mistyped string becomes "" (createdAt and note become null), and a missing amount
     * becomes 0.
     */
    @FromJson
    fun fromJson(json: Map<String, Any?>): TransactionDetailResponse {
        val payTypeCode = json["payTypeCode"] as? String ?: ""
        // PayType matches case-insensitively, so code "storedvalue" with {"payAmount":500} gives
        // StoredValuePayTypeData(500). An unknown or missing code, or a JSON null payTypeData,
        // falls through to NoPayTypeData.
        val payTypeData: PayTypeData = when (PayType.fromString(payTypeCode)) {
            PayType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(json["payTypeData"])
            PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(json["payTypeData"])
            null -> null
        } ?: NoPayTypeData
        return TransactionDetailResponse(
            currency = json["currency"] as? String ?: "",
            createdAt = json["createdAt"] as? String,
            amount = (json["amount"] as? Number)?.toLong() ?: 0,
            payTypeData = payTypeData,
            payTypeCode = payTypeCode,
            status = json["status"] as? String ?: "",
            note = json["note"] as? String,
        )
    }

    @ToJson
    fun toJson(response: TransactionDetailResponse): String = response.toString()
}

/**
 * Every method wraps one service call in call(). Callers get a WalletApiResult for HTTP errors,
 * I/O failures and runtime exceptions, while coroutine cancellation still propagates.
 */
class WalletRepository(baseUrl: String) {
    /**
     * Adapters added here are tried in the order added, before Moshi's built-ins. The same
     * instance also decodes error bodies in call().
     */
    val moshi: Moshi = Moshi.Builder()
        .add(ErrorBodyAdapter())
        .add(TransactionDetailAdapter())
        .add(com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter())
        .add(com.garravio.sdk.wallet.data.paytype.PayResponseAdapter())
        .add(AdapterFactory())
        .build()

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL ends in a slash, so
     * a bad api_base_url fails as soon as the repository is constructed.
     */
    private val service: WalletApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(WalletApiService::class.java)

    suspend fun fetchTransaction(token: String, walletId: String, identifierType: String, identifier: String) =
        call { service.getTransaction(token, walletId, identifierType, identifier) }

    suspend fun fetchSettings(token: String, walletId: String) = call { service.getSettings(token, walletId) }

    suspend fun setPasscode(token: String, walletId: String, passcode: String) =
        call { service.setPasscode(token, walletId, PasscodeBody(passcode)) }

    suspend fun grant(token: String, walletId: String, passcode: String) = call { service.grant(token, walletId, PasscodeBody(passcode)) }

    suspend fun fetchOffline(token: String, walletId: String) = call { service.getOffline(token, walletId) }

    suspend fun pay(token: String, walletId: String, grant: String, methodUuid: String) =
        call { service.pay(token, walletId, PayBody(grant, methodUuid)) }

    suspend fun fetchTopUpOptions(token: String, methodUuid: String) = call { service.getTopUpOptions(token, methodUuid) }

    suspend fun topUp(token: String, methodUuid: String, grant: String, amount: Long, online: Boolean) =
        call { service.topUp(token, methodUuid, TopUpBody(grant, amount, online)) }

    suspend fun fetchLoginState(walletId: String) = call { service.getLoginState(walletId) }

    suspend fun fetchCreditCards(token: String, walletId: String) = call { service.getCreditCards(token, walletId) }

    /**
     * The token and wallet id come from the request. The body repeats walletId alongside id,
     * payType and connectionId, and Moshi leaves out a null connectionId by default.
     */
    suspend fun setDefault(request: SetDefaultRequest) = call {
        service.setDefault(request.token, request.walletId, SetDefaultBody(request.walletId, request.id, request.payType, request.connectionId))
    }

    suspend fun saveCardEntry(token: String, entry: AddCardEntry) = call { service.saveCardEntry(token, entry) }

    private suspend fun <T> call(request: suspend () -> Response<T>): WalletApiResult<T> = try {
        // The request is awaited inside the try so that its I/O and runtime errors are caught
        // below.
        val response = request()
        val body = response.body()
        // A 2xx with no body, such as 204, is not a success here. Retrofit gives no errorBody for
        // a successful response, so text is null and the call ends as a Failure through
        // UnSuccessfulApiException.
        if (response.isSuccessful && body != null) {
            WalletApiResult.Success(body)
        } else {
            // string() consumes the error body, so it is read once into text and reused for the
            // exception.
            val text = response.errorBody()?.string()
            // A null body, or one that is not valid ErrorBody JSON, is not treated as a server
            // error. The thrown exception carries the HTTP code and raw text and is caught just
            // below as a Failure.
            val error = text?.let { runCatching { moshi.adapter(ErrorBody::class.java).fromJson(it) }.getOrNull() }
                ?: throw ApiException.UnSuccessfulApiException(AppContextHolder(response.code(), text))
            WalletApiResult.Error(ApiErrorResponse(error))
        }
    } catch (e: ApiException) {
        WalletApiResult.Failure(e)
    } catch (e: java.io.IOException) {
        // No response exists for a network error, so the context carries code 0 and no text.
        WalletApiResult.Failure(ApiException.NetworkErrorApiException(AppContextHolder(0, null), e))
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // CancellationException is a RuntimeException, so it must be rethrown before the next
        // catch. Otherwise a cancelled scope would record a Failure and carry on.
        throw e
    } catch (e: RuntimeException) {
        WalletApiResult.Failure(e)
    }
}

/** The wallet's store: the server's base URL and the repository on it. */
class WalletStore(val baseUrl: String) {
    val repository = WalletRepository(baseUrl)
}

object WalletStoreFactory {
    /**
     * Each create() builds a new WalletStore, and with it a new Retrofit and Moshi. Separate
     * callers therefore do not share a repository.
     */
    fun create(context: Context): WalletStore = WalletStore(context.getString(com.torlanix.R.string.api_base_url))
}

fun Context.createWalletRepository(): WalletRepository = WalletStoreFactory.create(this).repository
