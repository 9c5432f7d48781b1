/*
 * The cart's coupon selector: the cart's e-coupons as rows (CouponWrapper), the one chosen (couponState), a coupon
 * code keyed in (sent to the cart's coupon API; a known code adds its coupon and chooses it), and the choice handed
 * back to the host on confirm (navigation). Each LiveData feeds one binder of CouponSelectorFragment.
 */
package couponselection

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.StringIds
import cartdata.ShoppingCartData
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.ECouponDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import host.CouponSelectorHost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigDecimal

/** The cart's coupon endpoints. */
interface CartCouponApi {
    @GET("webapi/ShoppingCartV4/GetShoppingCart")
    fun getShoppingCart(@Query("shopId") shopId: Int): Call<ShoppingCartV4>

    @POST("webapi/ShoppingCartV4/DispatchECouponCode")
    fun dispatchECouponCode(@Query("shopId") shopId: Int, @Query("code") code: String): Call<CouponCodeResult>
}

class CouponCodeResult(
    @com.google.gson.annotations.SerializedName("ReturnCode") val returnCode: String? = null,
    @com.google.gson.annotations.SerializedName("Data") val data: ECouponDetail? = null
)

/** A coupon row: the cart's e-coupon, whether it can be used on this cart and whether it is the one chosen. */
data class CouponWrapper(
    val slaveId: Long,
    val name: String,
    val discountPrice: BigDecimal?,
    val isAvailable: Boolean,
    val isSelected: Boolean
)

/** What the screen does once: hide the keyboard after a code was sent. */
enum class CouponEvent { HideKeyboard }

class CouponSelectorDependencies(val context: Context, val host: CouponSelectorHost) {
    var api: CartCouponApi? = null
    val repository = ShoppingCartRepository(this)

    fun shoppingCartData(): ShoppingCartData = host.getShoppingCartData()
}

/** Runs the answers of the cart's coupon API on the main thread, where the screen's LiveData are set. */
private fun <T> onMainThread(callback: Callback<T>): Callback<T> = object : Callback<T> {
    private val main = Handler(Looper.getMainLooper())

    override fun onResponse(call: Call<T>, response: Response<T>) {
        main.post { callback.onResponse(call, response) }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        main.post { callback.onFailure(call, t) }
    }
}

/** Loads the server's cart through the cart's coupon API; a return code other than API0001 is an error. */
class ShoppingCartRepository(private val dependencies: CouponSelectorDependencies) {
    fun loadShoppingCart(onLoaded: (ShoppingCartV4) -> Unit, onError: (Throwable) -> Unit) {
        dependencies.api!!.getShoppingCart(AppConfig.getShopId()).enqueue(onMainThread(object : Callback<ShoppingCartV4> {
            override fun onResponse(call: Call<ShoppingCartV4>, response: Response<ShoppingCartV4>) {
                val cart = response.body()
                if (cart?.returnCode == "API0001") onLoaded(cart)
                else onError(IllegalStateException("GetShoppingCart answered ${cart?.returnCode ?: response.code()}"))
            }

            override fun onFailure(call: Call<ShoppingCartV4>, t: Throwable) = onError(t)
        }))
    }
}

/** Keeps the loaded cart as the cart screen's data, then tells the view model. */
class GetShoppingCartRequest(
    private val dependencies: CouponSelectorDependencies,
    private val finished: OnRequestFinished
) : (ShoppingCartV4) -> Unit {
    override fun invoke(cart: ShoppingCartV4) {
        dependencies.shoppingCartData().update(cart, ShoppingCartData.DataSource.GetShoppingCart)
        finished(cart)
    }
}

class OnRequestFinished(private val viewModel: CouponSelectorViewModel) : (ShoppingCartV4) -> Unit {
    override fun invoke(cart: ShoppingCartV4) = viewModel.onCartLoaded()
}

class OnRequestError(private val viewModel: CouponSelectorViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.onCartError()
}

class CouponViewModelFactory(private val dependencies: CouponSelectorDependencies) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponSelectorViewModel(dependencies) as T
}

class CouponSelectorViewModel(val dependencies: CouponSelectorDependencies) : ViewModel() {
    val loading = MutableLiveData(false)
    val progressVisible: LiveData<Boolean> = loading
    /** A keyed-in code is being sent. */
    val progressVisibility = MutableLiveData(false)
    val wrappers = MutableLiveData<List<CouponWrapper>>(emptyList())
    val keyInText = MutableLiveData("")
    /** The slave id of the coupon chosen; null for none. */
    val couponState = MutableLiveData<Long?>(null)
    val events = MutableLiveData<CouponEvent?>(null)
    val dialog = MutableLiveData<String?>(null)
    /** The coupon handed back to the host. */
    val navigation = MutableLiveData<Long?>(null)
    val messages = MutableLiveData<Int?>(null)

    /** The rows of the cart's e-coupons, the cart's own choice chosen (a slave id of 0 is none). */
    fun loadCoupons() {
        val data = dependencies.shoppingCartData().cart?.shoppingCartData
        if (couponState.value == null) couponState.value = data?.selectedECouponSlaveId?.takeIf { it != 0L }
        setRows(data?.eCouponCouponDetailList.orEmpty().map { it.toWrapper() })
    }

    /** A row's tap: an usable coupon becomes the choice, a second tap on it takes the choice back. */
    fun select(position: Int) {
        val row = wrappers.value?.getOrNull(position) ?: return
        if (!row.isAvailable) return
        couponState.value = if (couponState.value == row.slaveId) null else row.slaveId
        setRows(wrappers.value!!)
    }

    fun confirm() {
        couponState.value?.let { navigation.value = it }
    }

    fun keyIn(code: String) {
        if (code.isBlank()) {
            messages.value = StringIds.shoppingcart_coupon_selector_keyin_alert
            return
        }
        events.value = CouponEvent.HideKeyboard
        progressVisibility.value = true
        dependencies.api!!.dispatchECouponCode(AppConfig.getShopId(), code.trim()).enqueue(onMainThread(object : Callback<CouponCodeResult> {
            override fun onResponse(call: Call<CouponCodeResult>, response: Response<CouponCodeResult>) {
                progressVisibility.value = false
                val coupon = response.body()?.takeIf { it.returnCode == "API0001" }?.data
                if (coupon == null) {
                    dialog.value = dependencies.context.getString(StringIds.shoppingcart_coupon_selector_dispatch_fail)
                    return
                }
                couponState.value = coupon.slaveId
                setRows(listOf(coupon.toWrapper()) + wrappers.value.orEmpty().filter { it.slaveId != coupon.slaveId })
                keyInText.value = ""
                messages.value = StringIds.shoppingcart_coupon_selector_dispatch_ecoupon_success
            }

            override fun onFailure(call: Call<CouponCodeResult>, t: Throwable) {
                progressVisibility.value = false
                dialog.value = dependencies.context.getString(StringIds.shoppingcart_coupon_selector_dispatch_fail)
            }
        }))
    }

    fun onCartLoaded() {
        loading.value = false
        loadCoupons()
    }

    fun onCartError() {
        loading.value = false
        dialog.value = dependencies.context.getString(StringIds.shoppingcart_coupon_selector_dispatch_fail)
    }

    private fun ECouponDetail.toWrapper() =
        CouponWrapper(slaveId, name.orEmpty(), discountPrice, isAvailable == true, false)

    private fun setRows(rows: List<CouponWrapper>) {
        wrappers.value = rows.map { it.copy(isSelected = it.slaveId == couponState.value) }
    }
}
