/*
 * Hosts the coupon history list inside a pull-to-refresh container. onCreateView builds a
 * CouponHistoryComponent for the view, then builds the presenter by hand. The presenter gets a
 * CouponHistoryRepository made from the shared CouponComponent's dependencies, plus the same
 * LifecycleScope that was given to the component. The history view is added to the layout and the
 * first load starts at once; onRefresh starts the same load again. The fragment registers itself
 * as the refreshed listener, so the view calls back into it when a load ends, and onStop cancels
 * the shared scope.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import navigation.GoToCouponTabListener;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.module.coupon.service.CouponHistoryRepository;
import com.torlanix.module.coupon.service.CouponManager;

import viewmodel.CouponHistoryViewModel;

import resources.LoginKeyRemover;

import core.StringRes;

import coupon.IdRes2;
import coupon.LayoutRes;

import inject.Preconditions;

import components.CouponComponent;
import components.CouponComponentHolder;
import components.CouponHistoryModuleBuilder;
import components.CouponHistoryComponent;

import api.CouponApi;

import helpers.CouponHistoryParams;

import couponhistory.CouponHistoryPresenterImpl;
import couponhistory.CouponHistoryViewContract;

import coroutine.LifecycleScope;

import logging.AppLogger;

import support.LazyValue;

public class CouponHistoryFragment extends PullToRefreshFragmentV3
        implements CouponHistoryView.OnCouponHistoryRefreshedListener {

    /**
     * One scope per fragment instance, shared by the component and the presenter, so cancelling it
     * in onStop reaches the presenter's work.
     */
    public final LifecycleScope scope = new LifecycleScope();

    public CouponHistoryView historyView;
    public CouponHistoryPresenterImpl historyPresenter;

    /**
     * Screen tracking in onResume runs only while this is false.
     */
    public boolean hasTrackedScreen = false;

    @Nullable
    public GoToCouponTabListener goToCouponTabListener = null;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to true, inflate returns the refresh container itself, so the
        // findViewById call below searches that whole container.
        View view = inflater.inflate(LayoutRes.coupon_history, this.getRefreshContainer(inflater, container), true);

        CouponComponent couponComponent = ((CouponComponent) CouponComponentHolder.component).self;
        CouponHistoryModuleBuilder builder = new CouponHistoryModuleBuilder();
        FragmentActivity activity = getActivity();
        builder.activity = activity;
        builder.scope = scope;
        builder.refreshedListener = this;
        // every builder value is required before the component can be created
        Preconditions.checkBuilderRequirement(builder.activity, Activity.class);
        Preconditions.checkBuilderRequirement(builder.scope, LifecycleScope.class);
        Preconditions.checkBuilderRequirement(builder.refreshedListener, CouponHistoryView.OnCouponHistoryRefreshedListener.class);
        CouponHistoryComponent couponHistoryComponent = new CouponHistoryComponent(couponComponent,
                builder.activity, builder.scope, builder.refreshedListener);
        historyView = couponHistoryComponent.historyViewProvider.get();

        // The presenter reaches the view only through the CouponHistoryViewContract interface.
        CouponHistoryViewContract historyViewContract = couponHistoryComponent.historyViewProvider.get();
        CouponManager couponManager = couponComponent.couponManagerProvider.get();
        CouponApi couponApi = couponComponent.couponApiProvider.get();
        String couponId = couponComponent.couponIdProvider.get();
        CouponHistoryParams couponHistoryParams = new CouponHistoryParams(couponId);
        // The shop id comes out of its provider boxed and is narrowed to an int for the
        // repository.
        int shopId = couponComponent.shopIdProvider.get().intValue();
        LoginKeyRemover loginKeyRemover = couponComponent.loginKeyRemoverProvider.get();
        CouponHistoryRepository repository = new CouponHistoryRepository(couponManager, couponApi, couponHistoryParams, shopId, loginKeyRemover);
        CouponHistoryPresenterImpl presenter = new CouponHistoryPresenterImpl();
        // All three presenter fields must be set before loadHistory is called below, because the
        // load uses the view, the scope and the repository.
        presenter.view = historyViewContract;
        presenter.scope = builder.scope;
        presenter.repository = repository;
        historyPresenter = presenter;

        ViewGroup couponHistoryContainer = (FrameLayout) view.findViewById(IdRes2.coupon_history_container);
        historyView.setPresenter(historyPresenter);
        // The view model is scoped to the activity rather than this fragment, so it outlives this
        // fragment's view.
        CouponHistoryViewModel viewModel = new ViewModelProvider(requireActivity()).get(CouponHistoryViewModel.class);
        historyView.setViewModel(viewModel);
        historyView.setOnGoToCouponTab(goToCouponTabListener);
        couponHistoryContainer.addView(historyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The first load starts as soon as the view is assembled, without waiting for a pull
        // gesture.
        historyPresenter.loadHistory();

        initRefreshLayout();
        return view;
    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh runs the same load as the first display.
        historyPresenter.loadHistory();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.hasTrackedScreen) {
            LazyValue loggerHolder = AppLogger.loggerHolder;
            // Tracks the screen by its localized name, with no extra parameters.
            AppLogger.Companion.getInstance().trackScreenView(this.getString(StringRes.fa_e_coupon_history), null, null);
            this.hasTrackedScreen = true;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the coroutine work launched through the shared scope, including any history load
        // still running.
        scope.cancel();
    }
}
