/*
 * Builds a new CouponListView on each get call. It assigns three factories to the view, inflates
 * the layout, colors the background through the theme, looks up the child views, themes the action
 * button and sets up a vertical RecyclerView with a decoration. It also attaches the analytics
 * tracker, the coupon manager, the analytics helper and the refreshed listener. No adapter is made
 * here: the view's setPresenter builds one from the factories and tracker assigned here, so
 * setPresenter has to be called after get returns.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import couponlist.CouponListItemDecoration;

import couponlist.CouponListFooterFactory;
import couponlist.CouponListHeaderFactory;
import couponlist.CouponListItemFactory;
import com.torlanix.module.coupon.service.CouponManager;

import clicks.SharedClickListener;

import coupon.ColorRes;
import coupon.IdRes2;
import coupon.LayoutRes;

import helpers.CouponAnalytics;

import inject.CouponProvider;
import inject.InstanceFactory;

import providers.Provider2;

import theme.ColorTheme;
import theme.ThemeManager;

import tracking.CouponAnalyticsTracker;

public final class CouponListViewProvider implements CouponProvider {

    public final Provider2<Activity> activityProvider;
    public final Provider2<CouponAnalytics> couponAnalyticsProvider;
    public final Provider2<CouponManager> couponManagerProvider;
    public final Provider2<CouponListView.OnCouponListRefreshedListener> refreshedListenerProvider;

    public CouponListViewProvider(Provider2 activityProvider,
                                  Provider2 couponAnalyticsProvider,
                                  Provider2 couponManagerProvider,
                                  InstanceFactory refreshedListenerProvider) {
        this.activityProvider = activityProvider;
        this.couponAnalyticsProvider = couponAnalyticsProvider;
        this.couponManagerProvider = couponManagerProvider;
        this.refreshedListenerProvider = refreshedListenerProvider;
    }

    @Override
    public final Object get() {
        // The activity serves as the context for inflation and for resolving the theme color.
        Context context = (Activity) activityProvider.get();
        CouponAnalytics couponAnalytics = couponAnalyticsProvider.get();
        CouponManager couponManager = couponManagerProvider.get();
        CouponListView.OnCouponListRefreshedListener refreshedListener = refreshedListenerProvider.get();

        CouponListView listView = new CouponListView(context);
        // The three factories are stored on the view so that setPresenter can hand them to the
        // adapter it creates.
        listView.headerFactory = new CouponListHeaderFactory(listView);
        listView.footerFactory = new CouponListFooterFactory(listView);
        listView.itemFactory = new CouponListItemFactory(listView);
        View.inflate(context, LayoutRes.coupon_list, listView);
        ThemeManager themeManager = ThemeManager.getInstance();
        // The default background color is resolved against the activity's theme. The theme manager
        // then chooses the final color using that value, a second color resource and the
        // regularColor enum name as key.
        int bgColor = listView.getResources().getColor(ColorRes.bg_coupon_detail, context.getTheme());
        String key = ColorTheme.regularColor.name();
        listView.setBackgroundColor(themeManager.getThemeColor(bgColor, core.ColorRes.cms_color_black_94, key));
        listView.emptyView = listView.findViewById(IdRes2.coupon_list_empty);
        listView.progressBar = (ProgressBar) listView.findViewById(IdRes2.coupon_list_progressbar);
        listView.errorView = listView.findViewById(IdRes2.coupon_list_error);
        listView.actionButton = (Button) listView.findViewById(IdRes2.coupon_common_action_button);
        ThemeManager.getInstance().applyButtonTheme(listView.actionButton);
        listView.actionButton.setOnClickListener(new SharedClickListener(listView, 1));
        (listView.contentView = (RecyclerView) listView.findViewById(IdRes2.coupon_list_content))
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.contentView.addItemDecoration(new CouponListItemDecoration());
        // The tracker must be set before setPresenter, because the adapter is built from it.
        listView.pageHelper = new CouponAnalyticsTracker();
        listView.setCouponManager(couponManager);
        listView.setCouponAnalytics(couponAnalytics);
        // The listener must be in place before any state that reports a finished refresh is shown.
        listView.setOnCouponListRefreshedListener(refreshedListener);
        return listView;
    }
}
