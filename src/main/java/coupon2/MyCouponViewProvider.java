/*
 * Builds a fully wired MyCouponView each time get is called, using a fragment and an analytics
 * object from the two providers. The layout is inflated into the view itself, and then each child
 * is looked up, themed and given listeners. The list gets a one-column grid with coupon spacing,
 * and analytics are attached last.
 */
package coupon2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import l5.ColorTheme;
import l5.ThemeManager;
import na.ColorResources;
import pa.ColorRes;
import pa.IdRes2;
import pa.LayoutRes;
import pr.CouponProvider;
import sa.CouponAnalytics;
import ur.Provider2;
import v4.CouponAnalyticsTracker;

public final class MyCouponViewProvider implements CouponProvider {

    public final Provider2<Fragment> fragmentProvider;
    public final Provider2<CouponAnalytics> analyticsProvider;

    public MyCouponViewProvider(Provider2<Fragment> fragmentProvider, Provider2<CouponAnalytics> analyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = fragmentProvider.get();
        CouponAnalytics analytics = analyticsProvider.get();

        // The fragment must be attached, because its context inflates the layout and builds the
        // grid manager.
        Context context = fragment.getContext();
        MyCouponView view = new MyCouponView(context);

        // Inflating with the view as root attaches the children to it, which the findViewById
        // lookups below rely on.
        View.inflate(context, LayoutRes.my_coupon, view);

        ThemeManager themeManager = ThemeManager.getInstance();
        int colorResBg = view.getResources().getColor(ColorRes.bg_coupon_detail);
        String colorScheme = ColorTheme.regularColor.name();
        view.setBackgroundColor(themeManager.resolveColor(colorResBg, ColorResources.cms_color_black_94, colorScheme));

        view.emptyView = view.findViewById(IdRes2.my_coupon_empty);
        view.emptyButton = view.findViewById(IdRes2.my_coupon_empty_button);
        // Both buttons are styled through the shared ThemeManager before their click listeners are
        // attached.
        ThemeManager.getInstance().styleButton(view.emptyButton);
        view.emptyButton.setOnClickListener(new RouteResourceIds(view));

        view.errorView = view.findViewById(IdRes2.my_coupon_error);
        view.errorActionButton = view.findViewById(IdRes2.coupon_common_action_button);
        ThemeManager.getInstance().styleButton(view.errorActionButton);
        view.errorActionButton.setOnClickListener(new RetryClickListener(view));

        view.progressBar = view.findViewById(IdRes2.my_coupon_progressbar);

        view.recyclerView = view.findViewById(IdRes2.my_coupon_recyclerview);
        // A span count of 1 lays out coupons as a single column.
        view.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        view.recyclerView.addItemDecoration(new CouponListItemDecoration());

        // Each built view receives its own tracker instance.
        view.analyticsTracker = new CouponAnalyticsTracker();

        view.setCouponAnalytics(analytics);

        return view;
    }
}
