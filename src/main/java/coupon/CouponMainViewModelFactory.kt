/*
 * Builds each coupon-related view model with its matching repository, and all of them share one
 * database obtained from the application context. The framework passes the requested class to
 * create, which tests it against each known view model in order and returns the first match. Any
 * other class throws IllegalArgumentException.
 */
package coupon

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import coupondetail.CouponDetailRepository
import coupondetail.CouponDetailViewModel
import couponhistory.CouponHistoryRepository
import couponhistory.CouponHistoryViewModel
import couponredeem.CouponRedeemRepository
import couponredeem.CouponRedeemViewModel
import database.DatabaseProvider
import pointexchange.PointExchangeRepository
import pointexchange.PointExchangeViewModel

class CouponMainViewModelFactory(context: Context) : ViewModelProvider.Factory {
    /**
     * Uses the application context, so the database handle does not keep a reference to the
     * activity or fragment that built the factory.
     */
    private val database = DatabaseProvider.getDatabase(context.applicationContext)

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches when the requested class is a supertype, so for a shared
        // supertype the order of these branches decides which view model is returned.
        modelClass.isAssignableFrom(CouponMainViewModel::class.java) -> {
            @Suppress("UNCHECKED_CAST")
            CouponMainViewModel(CouponMainRepository(database)) as T
        }

        modelClass.isAssignableFrom(PointExchangeViewModel::class.java) -> {
            @Suppress("UNCHECKED_CAST")
            PointExchangeViewModel(PointExchangeRepository(database)) as T
        }

        modelClass.isAssignableFrom(CouponDetailViewModel::class.java) ->
            @Suppress("UNCHECKED_CAST")
            CouponDetailViewModel(CouponDetailRepository(database)) as T

        modelClass.isAssignableFrom(CouponHistoryViewModel::class.java) ->
            @Suppress("UNCHECKED_CAST")
            CouponHistoryViewModel(CouponHistoryRepository(database)) as T

        modelClass.isAssignableFrom(CouponRedeemViewModel::class.java) ->
            @Suppress("UNCHECKED_CAST")
            CouponRedeemViewModel(CouponRedeemRepository(database)) as T

        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
