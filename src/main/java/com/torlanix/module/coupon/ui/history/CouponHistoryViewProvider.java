/*
 * Builds a fully wired CouponHistoryView each time get is called. It inflates the layout into a
 * new view and sets up the RecyclerView with a vertical linear layout, an item decoration and an
 * empty-list adapter. It also themes the empty-state button and registers the refreshed listener.
 * The presenter, the view model and the go-to-coupon-tab listener are left for the caller to set.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.AppConfig;

import java.util.ArrayList;

import coupon.IdRes2;
import coupon.LayoutRes;

import inject.CouponProvider;
import inject.InstanceFactory;

import providers.Provider2;

import couponhistory.CouponHistoryAdapter;
import couponhistory.CouponHistoryItemDecoration;
import couponhistory.CouponEmptyButtonListener;

import theme.ThemeManager;

public final class CouponHistoryViewProvider implements CouponProvider {

    public final Provider2<Activity> activityProvider;
    public final Provider2<CouponHistoryView.OnCouponHistoryRefreshedListener> refreshedListenerProvider;

    public CouponHistoryViewProvider(Provider2 activityProvider,
                                     InstanceFactory refreshedListenerProvider) {
        this.activityProvider = activityProvider;
        this.refreshedListenerProvider = refreshedListenerProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new view, so two calls return two separate views.
        Activity context = activityProvider.get();
        CouponHistoryView.OnCouponHistoryRefreshedListener refreshedListener = refreshedListenerProvider.get();
        CouponHistoryView historyView = new CouponHistoryView(context);
        historyView.onGoToCouponTabListener = null;
        // The layout is inflated with the view itself as parent, so every findViewById below
        // searches its children. This step must come before those lookups.
        View.inflate(historyView.getContext(), LayoutRes.coupon_history_view, historyView);
        RecyclerView recyclerView = historyView.recyclerView = (RecyclerView) historyView.findViewById(IdRes2.coupon_history_list);
        Context viewContext = historyView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(viewContext));
        historyView.recyclerView.addItemDecoration(new CouponHistoryItemDecoration());
        Context adapterContext = historyView.getContext();
        CouponHistoryAdapter adapter = new CouponHistoryAdapter();
        // The adapter starts with an empty, mutable list, so clearing it in showLoading works
        // before any data has arrived.
        adapter.items = new ArrayList<>();
        adapter.context = adapterContext;
        historyView.adapter = adapter;
        historyView.recyclerView.setAdapter(adapter);
        // The empty view is stored first, and the button is then looked up inside it rather than
        // across the whole view.
        Button emptyButton = (Button) (historyView.emptyView = historyView.findViewById(IdRes2.coupon_history_empty))
                .findViewById(IdRes2.coupon_empty_button);
        ThemeManager.getInstance().applyButtonTheme(emptyButton);
        // A fresh AppConfig value is read for each view and passed to the empty button's click
        // listener along with the view.
        Boolean configValue = AppConfig.INSTANCE.getValue(historyView.getContext());
        emptyButton.setOnClickListener(new CouponEmptyButtonListener(historyView, configValue));
        historyView.progressBar = (ProgressBar) historyView.findViewById(IdRes2.coupon_history_progressbar);
        // The listener is set last. It must be in place before the view's data or empty state is
        // shown, because both of those call it.
        historyView.setOnCouponHistoryRefreshedListener(refreshedListener);
        return historyView;
    }
}
