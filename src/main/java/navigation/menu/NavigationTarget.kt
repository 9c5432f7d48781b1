/*
 * Models each menu destination as a case of a sealed class, and each case pairs a route name with
 * a factory for a NavigationAction. Destinations without parameters are singleton objects that
 * return an instance of a separate action class. Destinations that carry data are data classes
 * that return a lambda capturing their fields. Nothing is built until the returned function is
 * invoked, so route() can be read without building any navigator. All routes share one prefix, and
 * data-carrying targets append their id or type name.
 */
package navigation.menu

import android.os.Bundle
import argprovider.InfoModuleListArgumentProvider
import com.torlanix.activity.ActivityDetailActivity
import infomodule.InfoModuleType
import navigator.NavigationAction
import navigation.ActivityNavigator
import navigators.LineUrlNavigator
import navres.NavStrings
import routemeta.RouteMetaFactory
import routing.RouteNavigator
import scheme.SchemeContext
import navigator.SchemeNavigator

/**
 * Because the class is sealed, a when expression over NavigationTarget can be exhaustive without
 * an else branch.
 */
sealed class NavigationTarget {
    /**
     * 創建 action 繼續建立所需的 fragment/activity
     */
    abstract fun createAction(): () -> NavigationAction

    /**
     * 路由名稱
     */
    abstract fun route(): String

    /**
     * FB粉絲專頁(native)
     */
    object FanPageNativeTarget : NavigationTarget() {
        /**
         * The action class itself implements () -> NavigationAction, so a new instance is
         * returned, and it builds the navigator only when invoked later.
         */
        override fun createAction(): () -> NavigationAction {
            return FanPageNativeAction()
        }

        override fun route(): String = "TorlaNix.FanPageNative"
    }

    /**
     * FB粉絲專頁(web)
     */
    object FanPageWebTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return FanPageWebAction()
        }

        override fun route(): String = "TorlaNix.FanPageWeb"
    }

    /**
     * The url is captured by the lambda, so each invocation creates a new LineUrlNavigator for it.
     * The route leaves the url out, so every AddLineTarget shares one route.
     */
    data class AddLineTarget(val url: String) : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return { LineUrlNavigator(url) }
        }

        override fun route(): String = "TorlaNix.AddLine"
    }

    /**
     * 邀請碼
     */
    object InviteCodeTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return InviteCodeAction()
        }

        override fun route(): String = "TorlaNix.InviteCode"
    }

    /**
     * 店家資訊
     */
    object ShopInformationTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return ShopInformationAction()
        }

        override fun route(): String = "TorlaNix.ShopInformation"
    }

    /**
     * 自定義資訊
     */
    data class InfoTarget(
        val title: String,
        val type: InfoModuleType
    ) : NavigationTarget() {
        /**
         * The title and type go into the bundle under literal keys. The type is stored by its enum
         * name, so renaming an InfoModuleType constant changes the stored value.
         */
        override fun createAction(): () -> NavigationAction {
            return {
                val argumentBuilder = InfoModuleListArgumentProvider.Builder()
                argumentBuilder.bundle.putString(
                    "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
                    title
                )
                argumentBuilder.bundle.putString(
                    "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
                    type.name
                )
                val arguments = argumentBuilder.bundle
                // The scheme string resource is resolved against the app context when the lambda
                // runs, not when the target is created.
                val navigatorBuilder = SchemeNavigator.Builder(
                    SchemeContext.appContext.getString(NavStrings.scheme_infomodule_list)
                )
                navigatorBuilder.bundle = arguments
                navigatorBuilder.build()
            }
        }

        /**
         * For example, a type constant named X gives the prefix followed by InfoX. The title is
         * not part of the route, so two InfoTargets with the same type but different titles share
         * a route.
         */
        override fun route(): String = "TorlaNix.Info${type.name}"
    }

    /**
     * 會員點數
     */
    object RewardListTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return RewardListAction()
        }

        override fun route(): String = "TorlaNix.RewardList"
    }

    /**
     * 設定
     */
    object SettingTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return SettingAction()
        }

        override fun route(): String = "TorlaNix.Setting"
    }

    /**
     * 最新消息頁
     */
    data class ActivityTarget(val activityId: Int) : NavigationTarget() {
        /**
         * Each invocation builds a new Bundle and ActivityNavigator that open
         * ActivityDetailActivity, with the id stored under the key activityId.
         */
        override fun createAction(): () -> NavigationAction {
            return {
                val bundle = Bundle()
                bundle.putInt("activityId", activityId)
                val navigator = ActivityNavigator()
                navigator.activityClass = ActivityDetailActivity::class.java
                navigator.bundle = bundle
                navigator
            }
        }

        /**
         * For example, activityId 42 gives the shared prefix followed by Activity42.
         */
        override fun route(): String = "TorlaNix.Activity$activityId"
    }

    /**
     * 語言
     */
    object LangTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return LangAction()
        }

        override fun route(): String = "TorlaNix.Lang"
    }

    /**
     * 幣別
     */
    object CurrencyTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return CurrencyAction()
        }

        override fun route(): String = "TorlaNix.Currency"
    }

    /**
     * 門市定位
     */
    object O2OLocationListTarget : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            return O2OLocationListAction()
        }

        override fun route(): String = "TorlaNix.O2OLocationList"
    }

    data class CategoryTarget(val categoryId: Int) : NavigationTarget() {
        override fun createAction(): () -> NavigationAction {
            // This opens the sale page list through a RouteNavigator. Only categoryId varies, and
            // the two nulls and the numbers 14 and 4 are passed unchanged on every call.
            return {
                RouteNavigator(
                    RouteMetaFactory.create(
                        "com.torlanix.base.router.args.SalePageListFragment",
                        RouteMetaFactory.createSalePageListArgs(categoryId, null, null, 14),
                        4
                    )
                )
            }
        }

        override fun route(): String = "TorlaNix.Category$categoryId"
    }
}
