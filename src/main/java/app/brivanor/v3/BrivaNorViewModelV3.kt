/*
 * The member zone's view model: loads the member's card data through the member zone flows, keeps it in the
 * repository and posts it to the screen, and uploads the member photo.
 */
package app.brivanor.v3

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import apiresult.PhotoUploadResult
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberZoneResponse
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import errorcode.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.ErrorLogger
import resources.AppInstances
import memberinfo.MemberPersonalInfo
import uistate.LoadingState
import uistate.ProgressState
import y2.MemberApiService
import y2.PromotionApiClient
import z9.BrivaNorData

/** The member zone's view model under its other name. */
typealias BrivaNorViewModel = BrivaNorViewModelV3

/**
 * Each load puts a fresh BrivaNorData into repo and fills it step by step; State.brivaNorData
 * reads through repo, so the screen's state sees the replaced object after every load.
 */
class BrivaNorViewModelV3 : ViewModel() {
    private val application: Context = AppInstances.applicationContext
    val repo = BrivaNorRepository()
    val state = State()
    val memberPreferences = MemberPreferences(application)
    val loginPreference = LoginPreference(application)
    val photoRepo = PhotoRepository()

    /**
     * These LiveData values are set directly, not posted, so the code that sets them runs in
     * viewModelScope on the main thread.
     */
    val brivaNorLiveData = MutableLiveData<BrivaNorData>()
    val couponDialogEvent = MutableLiveData<Unit>()
    val lineBindingCouponDialog = MutableLiveData<Unit>()
    val lineJoiningRewardDialog = MutableLiveData<Unit>()
    val loadingState = MutableLiveData<LoadingState>()
    val progressState = MutableLiveData<ProgressState>()
    val photoResult = MutableLiveData<PhotoUploadResult>()
    val errorState = MutableLiveData<Throwable?>()
    val loginChannelId = MutableLiveData<String>()
    val memberPresentWithPurchase = MutableLiveData<Any?>()

    /**
     * Inner so that brivaNorData reads the current repo.brivaNorData each time instead of a copy
     * taken when State was built.
     */
    inner class State {
        val brivaNorData: BrivaNorData get() = repo.brivaNorData
        val data = MemberZoneData()
        val dataSaver = MemberZoneDataSaver(application)
    }

    /**
     * Each call launches an independent load; nothing here cancels a load that is still running.
     */
    fun refresh(logError: Boolean = false) {
        viewModelScope.launch { load(logError) }
    }

    fun createError(source: ErrorCodes.ErrorSource, code: String): Throwable =
        ErrorCodes.ErrorCodeException(source, code, ErrorCodes.build(source, code, "00", ErrorCodes.ErrorModule.BrivaNor))

    /** Loads the member zone of the logged-in member; the first failure that the flows don't absorb ends the load. */
    suspend fun load(logError: Boolean) {
        loadingState.value = LoadingState(true)
        // A new BrivaNorData for each load, so nothing from the last load survives; data keeps a
        // reference to it for the steps below.
        repo.brivaNorData = BrivaNorData()
        val data = repo.brivaNorData
        val shopId = AppConfig.getShopId()
        val memberId = memberPreferences.memberId
        // Steps run strictly one after another, each flow collected fully before the next;
        // loadCard and the birthday step read data.vipMemberDataRoot as it stands after the steps
        // above them.
        try {
            // A failure of this flow goes to VipMemberFlowErrorHandler, which runs as the catch
            // body with the collector in scope, so it can emit a value in place of the error or
            // rethrow it.
            flow<Any?> { vipMemberItemFlow(shopId, memberId, 0, AppConfig.getVersionName()) }
                .catch { VipMemberFlowErrorHandler(this@BrivaNorViewModelV3)(this, it) }
                .collect(MemberItemCollector(this))
            // The cast means an emission of any other type throws ClassCastException and ends the
            // load in the catch below.
            flow<Any?> { vipMemberCustomLinkSettingsFlow(shopId) }
                .catch { VipMemberDisplaySettingsErrorHandler(this@BrivaNorViewModelV3)(this, it) }
                .collect { data.customLinkSettings = (it as MemberZoneResponse).data }
            loadCard(memberId)
            // No catch here: a failure of the card info step reaches the outer catch and skips
            // every later step.
            flow<Any?> { CrmShopMemberCardInfoCollector(shopId).collect(this) }
                .collect { data.crmMemberCardInfo = (it as MemberZoneResponse).data }
            val vipMember = data.vipMemberDataRoot?.datum?.vipMember
            val birthday = data.vipMemberDataRoot?.datum?.vipMemberInfo?.birthday
            // Both the card type id and the birthday must be present; otherwise the status is not
            // requested and keeps its value in the fresh data.
            if (vipMember?.memberCardTypeId != null && birthday != null) {
                flow<Any?> { birthdayPresentStatusFlow(vipMember.memberCardTypeId, birthday) }
                    .collect { data.birthdayPresentStatus = (it as MemberZoneResponse).data }
            }
            val presents: Flow<Any?> = memberPresentFlow(memberId.toInt())
            // Each emission is kept in repo and pushed to the LiveData; afterwards
            // data.presentWithPurchase gets the last one's data only if it is a
            // MemberZoneResponse, else null.
            presents.catch(presentWithPurchaseErrorHandler(this)).collect {
                repo.memberPresentWithPurchase = it
                memberPresentWithPurchase.value = it
            }
            data.presentWithPurchase = (repo.memberPresentWithPurchase as? MemberZoneResponse)?.data
            // The object is passed as the flow builder's block, so it is the suspend FlowCollector
            // body itself.
            flow(LoyaltyPointsFlow(memberId.toInt())).collect { data.loyaltyPoints = (it as MemberZoneResponse).data }
            flow<Any?> { MemberLocationTradesSummaryFlow(memberId.toInt())(this) }
                .catch(ShippingStatusErrorFlow(this))
                .collect { data.locationTradesSummary = (it as MemberZoneResponse).data }
            // A failure is handled by RewardPointListEntryFlow2; with no emission
            // hasRewardPointList keeps its value in the fresh data.
            flow<Boolean> { rewardPointListEntryFlow(shopId) }
                .catch(RewardPointListEntryFlow2())
                .collect { data.hasRewardPointList = it }
            // Enabled only when the response's data reads as true; null data gives false.
            flow<Any?> { LineBindingEnableFlow(shopId).collect(this) }
                .collect { data.isLineBindingEnabled = (it as MemberZoneResponse).data?.asBoolean == true }
            // coroutineScope waits for every child that MemberBoundLineStateLaunch starts, so the
            // line state is settled before the final collector runs.
            coroutineScope { MemberBoundLineStateLaunch(logError, this@BrivaNorViewModelV3).invoke(this) }
            flowOf(Unit).collect(VipMemberDataCollector(this))
            // Reached only when every step finished; clears an error left by an earlier load.
            errorState.value = null
        } catch (e: Throwable) {
            // Any failure of a step lands here; logging depends on logError, but data.hasError and
            // errorState are set every time.
            if (logError) ErrorLogger.log(e)
            data.hasError = true
            errorState.value = e
        } finally {
            // Runs after success and failure alike, so the loading indicator is always cleared.
            loadingState.value = LoadingState(false)
        }
    }

    /**
     * Resets personalInfo to just the member id, then hands six sources to BrivaNorDataCombineFlow
     * with a second MemberPersonalInfo that also carries the card when the VIP member has a card
     * id.
     */
    private suspend fun loadCard(memberId: Long) {
        val vipMember = repo.brivaNorData.vipMemberDataRoot?.datum?.vipMember
        state.data.personalInfo = MemberPersonalInfo(memberId = memberId)
        // Null when there is no VIP member or no card id; the third CardInfo value is given as
        // empty.
        val card = vipMember?.memberCardId?.let { MemberPersonalInfo.CardInfo(it, vipMember.memberCardCode, "") }
        val shopId = AppConfig.getShopId()
        // The fourth and sixth entries are the current state.data values wrapped as one-shot
        // flows, not fetched; a missing card code gives an empty list to the card detail step.
        val flows: Array<Flow<Any?>> = arrayOf(
            memberApiFlow { getStampPoint(shopId, memberId) },
            memberApiFlow { getMembershipCardMeta(shopId) },
            flow { fetchMemberCardsDetailFlow(listOfNotNull(vipMember?.memberCardCode)) },
            flowOf(state.data.promotionDiscount),
            memberApiFlow { getTotalBalancePoint(shopId, memberId) },
            flowOf(state.data.memberCollectionIds),
        )
        // Collected with an empty body: any effect comes from the combine flow itself, which is
        // handed this view model.
        BrivaNorDataCombineFlow(flows, MemberPersonalInfo(memberId = memberId, card = card), this).collect { }
    }

    /** One member API answer, fetched on the IO dispatcher, as fetchMemberCardsDetailFlow does. */
    private fun memberApiFlow(call: suspend MemberApiService.() -> Any?): Flow<Any?> =
        flow { emit(withContext(Dispatchers.IO) { PromotionApiClient.memberApi().call() }) }

    /** Uploads the member photo to its S3 URL; a 200 or 204 reloads the member zone. */
    fun uploadPhoto(photoBytes: ByteArray) {
        // Both indicators are set before the upload launches; the URL is fixed from the member id
        // at the moment of the call.
        loadingState.value = LoadingState(true)
        progressState.value = ProgressState(true)
        val url = photoRepo.photoUrl(memberPreferences.memberId)
        viewModelScope.launch {
            // Runs in viewModelScope with a JPEG content-type header and the raw bytes, so
            // clearing the view model cancels the upload.
            UploadPhotoToS3Coroutine(true, this@BrivaNorViewModelV3, url, mapOf("Content-Type" to "image/jpeg"), photoBytes)
                .invoke(this)
        }
    }

    /**
     * A failed delete is only logged; the member zone is reloaded either way, with logging off.
     */
    fun deletePhoto() {
        viewModelScope.launch {
            runCatching { photoRepo.deletePhoto(photoRepo.photoUrl(memberPreferences.memberId)) }.onFailure(ErrorLogger::log)
            load(false)
        }
    }
}

/** The member zone's load as a coroutine body: a load, a reload after a photo upload, a refresh after login. */
class BrivaNorLoadCoroutine(
    private val logError: Boolean,
    @Suppress("unused") private val extra: Any?,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is not used; the load runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load(logError)
}

/**
 * Same class under another name, so a reload runs the same load.
 */
typealias BrivaNorReloadCoroutine = BrivaNorLoadCoroutine

typealias BrivaNorRefreshTask = BrivaNorLoadCoroutine

/** What the member zone loaded last. */
class BrivaNorRepository {
    /**
     * Replaced by each load; State.brivaNorData reads it.
     */
    var brivaNorData = BrivaNorData()
    /**
     * The last present-with-purchase emission, untyped; load reads it back as a
     * MemberZoneResponse.
     */
    var memberPresentWithPurchase: Any? = null
}

/** The member zone's own values, beside what the screen shows. */
class MemberZoneData {
    var personalInfo = MemberPersonalInfo()
    var promotionDiscount: PromotionDiscount? = null
    var memberCollectionIds: List<String> = emptyList()
    var totalBalancePoint: Int? = null
}

/** Keeps the member zone's values as JSON under their keys. */
class MemberZoneDataSaver(context: Context) {
    /**
     * save uses apply: the in-memory value changes at once and the disk write happens in the
     * background.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", Context.MODE_PRIVATE)

    fun save(key: String, json: String) = sharedPreferences.edit().putString(key, json).apply()
}

/** The login preferences that the member zone writes the default card code to. */
class LoginPreference(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    companion object {
        const val NAME = "com.torlanix.login.preference"
    }
}

/** The logged-in member (set at login) and the VIP data that the member zone saves. */
class MemberPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * 0 when no id is stored, so the loads above then run for member 0.
     */
    val memberId: Long get() = sharedPreferences.getLong(KEY_MEMBER_ID, 0)

    /**
     * The whole root is stored as Gson JSON under one fixed key; each save replaces the last.
     */
    fun saveVipMemberData(root: VipMemberDataRoot) =
        sharedPreferences.edit().putString("com.login.member.vip.data", Gson().toJson(root)).apply()

    /**
     * A null name passed to putString removes the key, as SharedPreferences treats null that way.
     */
    fun saveFullName(fullName: String?) = sharedPreferences.edit().putString("com.login.member.fullname", fullName).apply()

    fun saveGender(gender: String?) = sharedPreferences.edit().putString("com.login.member.gender", gender).apply()

    companion object {
        const val NAME = "com.torlanix.member.preference"
        const val KEY_MEMBER_ID = "com.login.member.id"
    }
}
