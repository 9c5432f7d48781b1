/*
 * The coupon module's hand-written components. CouponComponent is the root that CouponComponentHolder keeps: the
 * objects that the coupon screens share. The screens' own components take it as their parent.
 */
package components

import android.app.Activity
import api.CouponApi
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.history.CouponHistoryView
import com.torlanix.module.coupon.ui.history.CouponHistoryViewProvider
import coroutine.LifecycleScope
import detailview.DetailPresenter
import detailview.DetailView
import detailview.DetailViewModule
import inject.InstanceFactory
import l4.AppPreferences
import providers.Provider2
import resources.AppInstances
import resources.LoginKeyRemover

object CouponComponentHolder {
    @JvmField
    var component: Any = CouponComponent()
}

class CouponComponent {
    @JvmField val self: CouponComponent = this
    @JvmField val couponManagerProvider: Provider2<CouponManager> = InstanceFactory(CouponManager())
    @JvmField val couponApiProvider: Provider2<CouponApi> = InstanceFactory(CouponApi())

    /** The member whose coupons are asked for: the signed-in member's token, empty for a guest. */
    @JvmField val couponIdProvider: Provider2<String> =
        Provider2 { AppPreferences.from(AppInstances.applicationContext).getAuthToken() ?: "" }
    @JvmField val shopIdProvider: Provider2<Int> = Provider2 { AppConfig.getShopId() }
    @JvmField val loginKeyRemoverProvider: Provider2<LoginKeyRemover> = Provider2 { LoginKeyRemover() }
}

/** Hands out the one object that create makes on the first get. */
private class ScopedProvider<T>(private val create: () -> T) : Provider2<T> {
    private val instance by lazy(create)

    override fun get(): T = instance
}

class DetailFragmentBuilder {
    @JvmField var activity: Activity? = null
    @JvmField var couponId: Long = 0
    @JvmField var slaveId: Long = 0
    @JvmField var source: String? = null
}

/** The coupon detail screen's component: one view and one presenter for a coupon (and the member's copy of it). */
class DetailFragmentComponent(
    parent: CouponComponent,
    module: DetailViewModule,
    activity: Activity,
    couponId: Long,
    slaveId: Long,
    source: String
) {
    @JvmField val detailViewProvider: Provider2<DetailView> = ScopedProvider { module.provideDetailView(activity) }
    @JvmField val detailPresenterProvider: Provider2<DetailPresenter> =
        ScopedProvider { module.provideDetailPresenter(parent.couponIdProvider.get(), couponId, slaveId, source) }
}

class CouponHistoryModuleBuilder {
    @JvmField var activity: Activity? = null
    @JvmField var scope: LifecycleScope? = null
    @JvmField var refreshedListener: CouponHistoryView.OnCouponHistoryRefreshedListener? = null
}

/** The coupon history screen's component: the one history view, which both the fragment and its presenter get. */
class CouponHistoryComponent(
    parent: CouponComponent,
    activity: Activity,
    scope: LifecycleScope,
    refreshedListener: CouponHistoryView.OnCouponHistoryRefreshedListener
) {
    @JvmField val historyViewProvider: Provider2<CouponHistoryView> = ScopedProvider {
        CouponHistoryViewProvider(InstanceFactory(activity), InstanceFactory(refreshedListener)).get() as CouponHistoryView
    }
}
