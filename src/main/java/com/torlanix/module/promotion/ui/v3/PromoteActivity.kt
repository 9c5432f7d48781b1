/*
 * Hosts the promotion detail screen in a drawer activity. onCreate reads the shopping-cart flag
 * and promotion id from the intent extras and sets up the toolbar, back-press handling and
 * navigator. It then adds a PromoteDetailFragment carrying those values under its own argument
 * keys, once only. Afterwards the promotion id is passed to tracking and error reporting. Back
 * presses go to the fragment in content_frame first and reach default handling only if it does not
 * consume them.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.ui.NYAppBarLayout

import drawer.MemberCardManagerActivityConfig

import transaction.FragmentTransactionBuilder

import argument.PromotionPageArgs

import appbar.BindingFavoriteLocationFragmentConfig

import backpressed.EnhancedBackPressedCallback

import rx.DisposableHolder as DisposableBag

import promotion.IdResources
import promotion.LayoutResources

import tracking.TrackerHolder

import navigation.PromoteStateHolder
import wallet.WalletNavigator

import resources.IdRes2
import resources.NavigatorBinder

import util.BackPressedRegistrar
import t4.ErrorReporter
import util.GridLayoutAction
import util.bindView

import content.GridItemContent

class PromoteActivity : NyBaseDrawerActivity(), GridItemContent {

    var isShoppingCart = false
    var promotionId: Int = 0

    /**
     * The requested elevation is applied to the app bar root rather than to the toolbar itself.
     */
    override fun setElevation(elevation: BindingFavoriteLocationFragmentConfig) {
        BindingFavoriteLocationFragmentConfig.elevate(toolbarRoot, elevation)
    }

    override fun setToolbarColor(@ColorInt color: Int) {
        toolbar.setBackgroundColor(color)
    }

    private val toolbarRoot: NYAppBarLayout by bindView(this, IdResources.promote_toolbar_root)

    private val toolbar: Toolbar by bindView(this, IdRes2.toolbar)

    /**
     * This always reports DontChange, whatever setElevation last applied.
     */
    override fun getElevation(): BindingFavoriteLocationFragmentConfig =
        BindingFavoriteLocationFragmentConfig.DontChange

    private val disposables = DisposableBag()

    private val stateHolder = PromoteStateHolder(this)
    /**
     * The navigator is taken from the state holder only on first access, which is the
     * NavigatorBinder.bind call in onCreate.
     */
    private val lazyState: WalletNavigator by lazy {
        stateHolder.navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.promote_activity)

        // Back presses are routed through backPressed, which gets a callback it must call to let
        // default handling continue.
        BackPressedRegistrar.register(this, ::backPressed)
        NavigatorBinder.bind(this, lazyState)

        // Missing keys default to false and 0, so a bare intent opens promotion 0 outside
        // shopping-cart mode.
        val promotionPageArgs = PromotionPageArgs(intent.extras)
        isShoppingCart = promotionPageArgs.bundle.getBoolean(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
            false,
        )
        promotionId = promotionPageArgs.bundle.getInt(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
            0,
        )

        setSupportActionBar(toolbar)
        // The title is cleared so the toolbar shows no default activity label.
        toolbar.title = ""

        if (isShoppingCart) {
            // The member-card action is registered only in shopping-cart mode.
            registerAction(MemberCardManagerActivityConfig(this, 2))
        }

        // The fragment gets the same two values under its own keys, which differ from the intent
        // keys read above.
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart)
        bundle.putInt("com.torlanix.promotedetail.promotionid", promotionId)
        // Only add the detail fragment when none is restored in the container yet
        if (supportFragmentManager.findFragmentById(IdResources.content_frame) == null) {
            val fragment: Fragment =
                Fragment.instantiate(this, PromoteDetailFragment::class.java.name, bundle)
            val builder = FragmentTransactionBuilder()
            builder.fragment = fragment
            builder.containerId = IdResources.content_frame
            builder.commit(this)
        }

        // Tracking and the error reporter are both keyed by the promotion id. The reporter takes
        // it as a string.
        TrackerHolder.instance.setCurrentScreen(promotionId)
        ErrorReporter.getInstance().apply {
            setCustomKey("promotion_id", promotionId.toString())
        }
        NavigatorBinder.setShoppingCart(this, isShoppingCart)
    }

    private fun backPressed(callback: EnhancedBackPressedCallback) {
        val fragment = supportFragmentManager
            .findFragmentById(IdResources.content_frame)
        // A null fragment, or any fragment that is not a GridLayoutAction, passes the press
        // straight on. A GridLayoutAction blocks default handling only when consumeBackPress
        // returns true.
        if (fragment !is GridLayoutAction || fragment.consumeBackPress().not()) {
            callback.invokeDefaultBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // The disposable bag is emptied on every stop.
        disposables.clear()
    }
}
