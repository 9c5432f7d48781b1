/*
 * Shopping-cart coupon selection screen. onAttach builds CouponSelectorDependencies from the host
 * context plus the coupon API, and creates the view model through CouponViewModelFactory.
 * onViewCreated connects each view-model LiveData to a binder wrapped in CouponSelectorObserver,
 * and wires the listeners for typing in a coupon code. onResume reloads the cart when the cart
 * data source is GetShoppingCart, then sends screen-view analytics. onAttach has to run first,
 * because every later callback reads viewModel and _context.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.impl.g_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import analyticsresources.AnalyticsStringRes
import cartdata.ShoppingCartData
import clicklisteners.FragmentClickListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.ProgressBarView
import component.ComponentLocator
import component.CouponComponent
import couponlist.CouponItemDecoration
import couponselection.CouponListAdapter
import couponselection.CouponListAdapter.CouponWrapperChangeObserver
import couponlist.CouponWrapperObserver
import couponselection.ClearIconWatcher
import couponselection.CouponDialogBinder
import couponselection.CouponEventBinder
import couponselection.CouponItemClickListener
import couponselection.CouponListBinder
import couponselection.CouponMessageBinder
import couponselection.CouponNavigationBinder
import couponselection.CouponSelectorDependencies
import couponselection.CouponSelectorViewModel
import couponselection.CouponStateBinder
import couponselection.CouponViewModelFactory
import couponselection.GetShoppingCartRequest
import couponselection.KeyInClearClickListener
import couponselection.KeyInConfirmClickListener
import couponselection.KeyInEditTextBinder
import couponselection.KeyInEditorActionListener
import couponselection.OnRequestError
import couponselection.OnRequestFinished
import couponselection.ProgressBarBinder
import couponselection.ProgressVisibilityBinder
import host.CouponSelectorHost
import kotlin.jvm.internal.FunctionAdapter
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.StringIds
import theme.ThemeManager

/**
 * 購物車優惠券選擇器
 */
class CouponSelectorFragment : ActionBarFragment() {

    /**
     * This is a lateinit set in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CouponSelectorViewModel

    /**
     * Kept from onAttach so that onResume can resolve analytics strings.
     */
    lateinit var _context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this._context = context

        // The host activity must implement CouponSelectorHost, otherwise this cast throws
        // ClassCastException.
        val dependencies = CouponSelectorDependencies(
            context,
            context as CouponSelectorHost
        ).apply {
            // The api field is set after construction, and the component must be a CouponComponent
            // for this cast to succeed.
            api = (ComponentLocator.getComponent() as CouponComponent).couponApi
        }

        // create is called directly on the factory with the dependencies assembled above.
        viewModel = CouponViewModelFactory(dependencies)
            .create(CouponSelectorViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.shoppingcart_coupon_selector_fragment, container, false)

    override fun onResume() {
        super.onResume()

        val dependencies = viewModel.dependencies

        // When the cart comes from any other source, no request is made and loading is left
        // untouched.
        if (dependencies.shoppingCartData().currentSource() == ShoppingCartData.DataSource.GetShoppingCart) {
            // loading is posted before the request starts, and both the finish and error callbacks
            // receive this same viewModel.
            viewModel.loading.postValue(true)

            dependencies.repository.loadShoppingCart(
                GetShoppingCartRequest(
                    dependencies,
                    OnRequestFinished(viewModel)
                ),
                g_2(OnRequestError(viewModel))
            )
        }

        // Analytics are sent on every resume, whether or not the cart was reloaded.
        AnalyticsTracker.getInstance().trackScreen(
            _context.getString(AnalyticsStringRes.fa_shopping_cart_e_coupon),
            _context.getString(AnalyticsStringRes.fa_shopping_cart_e_coupon_title),
            null
        )
        AnalyticsTracker.getInstance().trackScreen(_context.getString(AnalyticsStringRes.ga_shoppingcart_my_ecoupon))
    }

    override fun onStart() {
        super.onStart()

        this.setActionBarTitle(getString(StringIds.shoppingcart_coupon_selector_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // coupons
        val recyclerView: RecyclerView? = view.findViewById(IdRes.coupon_selector_recycler_view)
        val emptyLayout = view.findViewById<View>(IdRes.coupon_selector_empty_layout)

        // wrappers ends up with two observers: this list binder and, when the recycler view
        // exists, the adapter's observer added below.
        viewModel.wrappers.observe(
            viewLifecycleOwner,
            CouponSelectorObserver(
                CouponListBinder(
                    recyclerView,
                    emptyLayout
                )
            )
        )

        // progress
        val progressBar = view.findViewById<ProgressBarView>(IdRes.coupon_selector_progressbar)

        viewModel.progressVisible.observe(
            viewLifecycleOwner,
            CouponSelectorObserver(ProgressBarBinder(progressBar))
        )

        // adapter
        val itemClick = CouponItemClickListener(this)

        if (recyclerView != null) {
            // Setting the item animator to null turns off the RecyclerView change animations for
            // coupon updates.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(CouponItemDecoration(recyclerView.context))
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = CouponListAdapter(itemClick).apply {
                viewModel.wrappers.observe(
                    viewLifecycleOwner,
                    CouponWrapperChangeObserver(
                        CouponWrapperObserver(
                            this
                        )
                    )
                )
            }
            // Coupons are loaded only when the recycler view was found.
            viewModel.loadCoupons()
        }

        // button
        view.findViewById<Button>(IdRes.confirm_button).apply {
            ThemeManager.getInstance().styleButton(this)

            // Confirm clicks are routed through FragmentClickListener, which is given this
            // fragment and the code 2.
            this.setOnClickListener(
                FragmentClickListener(
                    this@CouponSelectorFragment,
                    2
                )
            )
        }

        // key in
        val keyInConfirm: TextView = view.findViewById(IdRes.coupon_selector_keyin_confirm_button)
        val keyInEditText: EditText = view.findViewById(IdRes.coupon_selector_keyin_edit_text)
        val clearIconView: View = view.findViewById(IdRes.coupon_selector_keyin_edit_text_clear_icon)

        ThemeManager.getInstance().styleButton(keyInConfirm)

        keyInConfirm.setOnClickListener(
            KeyInConfirmClickListener(
                keyInEditText,
                this
            )
        )
        // The watcher is given the clear icon, so that icon follows text changes in the key-in
        // field.
        keyInEditText.addTextChangedListener(
            ClearIconWatcher(
                clearIconView
            )
        )
        clearIconView.setOnClickListener(
            KeyInClearClickListener(
                keyInEditText,
                this
            )
        )

        // The editor action listener receives the confirm view rather than the fragment.
        keyInEditText.setOnEditorActionListener(
            KeyInEditorActionListener(
                keyInConfirm
            )
        )

        // This looks up the same id as keyInEditText, so it is the same EditText, now bound to
        // viewModel.keyInText.
        val editText = view.findViewById<EditText>(IdRes.coupon_selector_keyin_edit_text)

        viewModel.keyInText.observe(
            viewLifecycleOwner,
            CouponSelectorObserver(KeyInEditTextBinder(editText, this))
        )

        // couponState
        viewModel.couponState.observe(viewLifecycleOwner, CouponSelectorObserver(CouponStateBinder(this, view)))

        // events
        viewModel.events.observe(viewLifecycleOwner, CouponSelectorObserver(CouponEventBinder(this, view)))

        // progressVisibility
        viewModel.progressVisibility.observe(
            viewLifecycleOwner,
            CouponSelectorObserver(ProgressVisibilityBinder(view))
        )

        // dialog
        viewModel.dialog.observe(viewLifecycleOwner, CouponSelectorObserver(CouponDialogBinder(this, view)))

        // navigation
        viewModel.navigation.observe(viewLifecycleOwner, CouponSelectorObserver(CouponNavigationBinder(this)))

        // message
        viewModel.messages.observe(viewLifecycleOwner, CouponSelectorObserver(CouponMessageBinder(this)))
    }

    /**
     * Adapts a Function1<Any?, Unit> to a LiveData Observer, so every binder passed to it must be
     * such a function. Through FunctionAdapter, equality and hashCode follow the wrapped function,
     * so two wrappers around equal functions count as the same observer.
     */
    class CouponSelectorObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                // Only another Observer that is also a FunctionAdapter can be equal, and then only
                // when its delegate equals this function.
                return this.function == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> {
            return this.function
        }

        override fun hashCode(): Int {
            return this.function.hashCode()
        }

        override fun onChanged(t: Any?) {
            // The emitted value is forwarded unchanged and untyped, so each binder has to cast it
            // itself.
            function.invoke(t)
        }
    }
}
